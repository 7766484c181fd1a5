/*
 * Displays one article in a WebView and handles its bookmark, text-size and share actions. The URL
 * and post id arrive as fragment arguments. onCreateView injects settings, configures the WebView
 * from the stored font size and theme, loads the page, and subscribes to a shared integer stream,
 * so a size chosen on any page also reaches this one. DetailWebViewClient decides where each
 * tapped link opens, and DetailWebChromeClient lays fullscreen video over the activity window.
 * onDestroy ends the subscription and cancels the pending helper timer.
 */
package world.mnews.mobile.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.warkiz.widget.IndicatorSeekBar;
import com.wtoday.news.R;

import im.delight.android.webview.AdvancedWebView;

import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import app.core.util.ActivityUtils;
import app.core.util.EventSubjects;
import app.core.util.PreferencesStore;
import app.core.util.RxSubscriptions;

import world.mnews.mobile.MyApplication;
import world.mnews.mobile.tag.TagActivity;
import world.mnews.mobile.utils.ViewHelperLayout;

public class DetailFragment extends Fragment {

    public static final String CLASS_NAME = DetailFragment.class.getName();
    @BindView(R.id.viewHelperLayout)
    public ViewHelperLayout mViewHelperLayout;
    @BindView(R.id.detailWebView)
    public AdvancedWebView mDetailWebView;
    public String url;
    public int postId;
    /**
     * Current WebView text zoom in percent. It starts from the stored font size and is the
     * starting value of the size dialog.
     */
    public int textZoom;
    public Handler handler;
    public Runnable hideHelperRunnable;
    @Inject
    public PreferencesStore settings;

    /**
     * Subscription to the shared zoom stream, disposed in onDestroy.
     */
    public Disposable zoomDisposable;

    /**
     * url and post_id travel as fragment arguments so they survive re-creation. They are read back
     * in onCreate.
     */
    public static DetailFragment newInstance(String url, int postId) {
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("post_id", postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url stays null and postId stays 0.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            postId = getArguments().getInt("post_id");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.detail, menu);

        boolean isBookmarked = settings.getBookmarks().contains(postId);
        // Assumes the bookmark action is the second item (index 1) of the detail menu. Its icon
        // shows whether postId is already in the stored bookmarks.
        menu.getItem(1).setIcon(isBookmarked ? R.drawable.ic_bookmark_type_s : R.drawable.ic_bookmark_type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        ButterKnife.bind(this, view);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        ((MyApplication) getActivity().getApplicationContext()).getMainComponent().inject(this);

        // Setup handler for ViewHelper
        handler = new Handler();
        // Kept in a field so onDestroy removes the same instance that was posted.
        hideHelperRunnable = () -> hideViewHelper();

        // Must come after injection, since settings is null until then.
        textZoom = settings.getFontSize();

        // Load WebView
        mDetailWebView.getSettings().setJavaScriptEnabled(true);
        mDetailWebView.getSettings().setLoadWithOverviewMode(true);
        mDetailWebView.getSettings().setUseWideViewPort(true);
        mDetailWebView.getSettings().setDomStorageEnabled(true);

        mDetailWebView.getSettings().setTextZoom(textZoom);

        // Theme 0 maps to FORCE_DARK_AUTO, 1 to FORCE_DARK_OFF and 2 to FORCE_DARK_ON. Before
        // Android Q, or for any other theme value, the WebView keeps its default.
        switch (new PreferencesStore(getActivity()).getTheme()) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mDetailWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_AUTO);
                }
                break;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mDetailWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
                }
                break;
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mDetailWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
                }
                break;
        }


        mDetailWebView.setWebViewClient(new DetailWebViewClient());
        mDetailWebView.setWebChromeClient(new DetailWebChromeClient());
        // The query parameter is appended to the argument URL as literal text.
        mDetailWebView.loadUrl(url + "?is_mobile=1");

        // EventSubjects is a shared singleton, so a size applied in one page's dialog reaches
        // every live DetailFragment, including its siblings in the pager.
        zoomDisposable = EventSubjects.getInstance()
                .integerObservable()
                .subscribe(this::applyTextZoom);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        RxSubscriptions.unsubscribe(zoomDisposable);

        mViewHelperLayout.release();
        // Stops a still-pending hide from running against the helper after it has been released.
        handler.removeCallbacks(hideHelperRunnable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_bookmark:
                // Reads the stored bookmarks on each tap, so the toggle follows the saved set even
                // if another page changed it.
                boolean isBookmarked = settings.getBookmarks().contains(postId);
                if (isBookmarked) {
                    item.setIcon(R.drawable.ic_bookmark_type);
                    settings.removeBookmark(postId);
                } else {
                    item.setIcon(R.drawable.ic_bookmark_selected);
                    settings.addBookmark(postId);
                }
                return true;
            case R.id.action_font_size:
                showFontSizeDialog();
                return true;
            case R.id.action_share:
                ActivityUtils.shareText(requireActivity(), url, R.string.text_share_link);
                return true;
        }

        // Ids not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because the view may not be bound when the lifecycle call arrives.
        if (mDetailWebView != null) {
            mDetailWebView.onPause();
            // pauseTimers pauses every WebView in the process, not just this one. onResume
            // resumes them.
            mDetailWebView.pauseTimers();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDetailWebView != null) {
            mDetailWebView.onResume();
            mDetailWebView.resumeTimers();
        }
    }

    /**
     * Called from the zoom stream. It also updates the field, so a dialog opened later starts at
     * this value.
     */
    private void applyTextZoom(Integer zoom) {
        textZoom = zoom;
        mDetailWebView.getSettings().setTextZoom(textZoom);
    }

    /**
     * Nothing changes until the apply button is pressed, so cancelling with back or an outside
     * touch keeps the old size.
     */
    public final void showFontSizeDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.setContentView(R.layout.dialog_font_size);

        final IndicatorSeekBar seekBar = dialog.findViewById(R.id.seekBarFontSize);
        // The seek bar's progress is used directly as the zoom percent, both here and when
        // applying.
        seekBar.setProgress(textZoom);

        View btnDone = dialog.findViewById(R.id.apply_btn);
        btnDone.setOnClickListener(view -> onFontSizeApplied(seekBar, dialog, view));

        dialog.show();
    }

    private void onFontSizeApplied(IndicatorSeekBar seekBar, Dialog dialog, View view) {
        // Applies the size to this page, saves it for pages opened later, then broadcasts it so
        // the other open pages follow.
        textZoom = seekBar.getProgress();
        mDetailWebView.getSettings().setTextZoom(textZoom);
        settings.setFontSize(textZoom);
        EventSubjects.getInstance().emitInteger(textZoom);
        dialog.dismiss();
    }

    private void hideViewHelper() {
        mViewHelperLayout.hide();
    }

    public class DetailWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d(CLASS_NAME, "onPageStarted: " + url);
            mViewHelperLayout.showLoading();
            // Schedules a hide 1200 ms after each page start, so the loading helper goes away even
            // if onPageFinished comes late. Every page start posts another runnable.
            handler.postDelayed(hideHelperRunnable, 1200);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mViewHelperLayout.hide();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d("DetailActivity", "Error: ");
        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Log.d("DetailActivity", "Error: ");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            Log.d("DetailActivity", "Error: " + error.toString());
            // The load is cancelled on any certificate error instead of going on.
            handler.cancel();
        }

        /**
         * Returns true on every path, so the WebView never follows a link through its own default
         * handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links off the portal go to whatever external app handles ACTION_VIEW. This includes
            // URLs with no host.
            if (!isPortalUrl(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }

            // The group is greedy and needs a slash after it, so it captures everything up to the
            // last slash: ".../tag/sports/" gives "sports" and ".../tag/sports/page/2/" gives
            // "sports/page/2". ".../tag/sports" has no trailing slash, does not match, and loads
            // in place.
            Pattern p = Pattern.compile("\\/tag\\/(\\w+.*)[\\/]");
            Matcher m = p.matcher(url);
            if (m.find()) {
                Intent intent = new Intent(getActivity(), TagActivity.class);
                intent.putExtra("slug_name", m.group(1));
                startActivity(intent);
                return true;
            } else {
                // Other portal pages stay in this WebView.
                mDetailWebView.loadUrl(url);
                return true;
            }
        }

        /**
         * The lowercased host counts only if it equals the portal host or ends with a dot plus
         * that host. A host that merely ends in the same letters, with no dot in front, does not
         * count.
         */
        private boolean isPortalUrl(String url) {
            String host = Uri.parse(url).getHost();
            if (host == null) return false;
            host = host.toLowerCase(Locale.ROOT);
            return host.equals("cms.portal.example") || host.endsWith(".cms.portal.example");
        }
    }

    /**
     * Handles HTML5 fullscreen video by laying the page's view over the activity's decor view.
     * Leaving fullscreen restores the window as it was.
     */
    public class DetailWebChromeClient extends WebChromeClient {
        public View customView;
        /**
         * The system UI flags and requested orientation captured at show time, put back on hide.
         */
        public int originalUiVisibility;
        public int originalOrientation;
        public CustomViewCallback customViewCallback;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A poster is returned only while a fullscreen view is showing.
            if (customView == null) return null;

            return BitmapFactory.decodeResource(getActivity().getApplicationContext().getResources(),
                    2130837573);
        }

        /**
         * Needs a prior onShowCustomView, because customViewCallback is null until then.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(customView);
            customView = null;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(originalUiVisibility);
            getActivity().setRequestedOrientation(originalOrientation);
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A show request while one view is already up closes the current view and ignores the
            // new one.
            if (customView != null) {
                onHideCustomView();
                return;
            }

            customView = view;
            // Saved before anything changes, so onHideCustomView can restore it.
            originalUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
            originalOrientation = getActivity().getRequestedOrientation();
            customViewCallback = callback;

            ((FrameLayout) getActivity().getWindow().getDecorView())
                    .addView(customView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    ));
            // Immersive sticky mode hides the status and navigation bars. A swipe brings them back
            // briefly.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

}
