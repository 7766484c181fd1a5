/*
 * Gives every screen the same frame: a toolbar app bar, a content frame and a bottom navigation
 * bar from activity_base. The subclass's own layout is inflated into the content frame. onCreate
 * sets up the action bar, the blurred background, the navigation listener and the top-inset
 * padding, then applies the stored night mode. Fragments and subclasses change the header through
 * setHeaderMode and the checked tab through selectNavigationItem. Tapping any tab publishes the
 * item through EventSubjects, returns to MainActivity and finishes this activity.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wtoday.news.R;

import androidx.appcompat.app.AppCompatDelegate;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import app.RootActivity;
import app.core.util.BottomNavigationHelper;
import app.core.util.EventSubjects;
import app.core.util.PreferencesStore;

import world.mnews.mobile.MainActivity;

public abstract class BaseActivity extends RootActivity implements BaseView, BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Sets the view's top padding to the stable top inset and its left, right and bottom padding
     * to zero, so the app bar sits below the status bar. The same insets are returned, so other
     * views still receive them.
     */
    public static WindowInsets applyStableTopInset(View view, WindowInsets insets) {
        view.setPadding(0, insets.getStableInsetTop(), 0, 0);
        return insets;
    }

    /**
     * These view references are filled in by onCreate from activity_base and stay null until
     * setContentView has run there.
     */
    public View backTextView;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public FrameLayout mainWrapper;
    public View logoView;
    public BottomNavigationView bottomNavigation;
    public BlurView blurView;

    /**
     * Layout that onCreate inflates into mainWrapper, below the shared frame.
     */
    public abstract int getLayoutResId();

    /**
     * Value passed to setDisplayHomeAsUpEnabled during onCreate.
     */
    public abstract boolean isHomeAsUpEnabled();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View.OnApplyWindowInsetsListener appBarInsetsListener;

        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, because they look up views in this shared
        // layout.
        setContentView(R.layout.activity_base);
        this.bottomNavigation = (BottomNavigationView) findViewById(R.id.navigationView);
        this.appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.mainWrapper = (FrameLayout) findViewById(R.id.mainWrapper);
        this.logoView = findViewById(R.id.imgHeaderLogotype);
        this.backTextView = findViewById(R.id.imgHeaderBackText);
        this.blurView = (BlurView) findViewById(R.id.blurView);
        ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutResId(), this.mainWrapper);
        setSupportActionBar(this.toolbar);
        // getSupportActionBar only returns the toolbar-backed bar after the setSupportActionBar
        // call above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(isHomeAsUpEnabled());
        setupBlurView();
        this.bottomNavigation.setOnNavigationItemSelectedListener(this);
        BottomNavigationHelper.disableShiftMode(this.bottomNavigation);
        appBarInsetsListener = BaseInsetsListener.INSTANCE;
        // The shared listener hands each inset dispatch to applyStableTopInset.
        this.appBarLayout.setOnApplyWindowInsetsListener(appBarInsetsListener);
        // Apply the night mode stored in the preferences
        switch (new PreferencesStore(this).getTheme()) {
            // Theme 0 follows the system, 1 forces light and 2 forces dark. Any other value leaves
            // the current default night mode unchanged.
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                return;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                return;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                return;
            default:
                return;
        }
    }

    /**
     * Blurs the content root behind blurView with RenderScript at radius 15. Each frame is cleared
     * with the window background, and the blur re-renders automatically as the content changes.
     */
    public final void setupBlurView() {
        View decorView = getWindow().getDecorView();
        ViewGroup rootView = (ViewGroup) decorView.findViewById(android.R.id.content);
        this.blurView.setupWith(rootView).setFrameClearDrawable(decorView.getBackground()).setBlurAlgorithm(new RenderScriptBlur(this)).setBlurRadius(15.0f).setBlurAutoUpdate(true).setHasFixedTransformationMatrix(false);
    }

    /**
     * Maps a tab position to its menu id: 1 is the news feed, 2 video and 3 settings. 0 and any
     * other value, including negatives, fall back to home, so position 5 gives navigation_home.
     */
    public int getNavigationItemId(int position) {
        switch (position) {
            case 1:
                return R.id.navigation_news_feed;
            case 2:
                return R.id.navigation_video_news;
            case 3:
                return R.id.navigation_settings;
            default:
                return R.id.navigation_home;
        }
    }

    /**
     * Does nothing while bottomNavigation is null. itemId must belong to the navigation menu,
     * because the result of findItem is used without a check.
     */
    public void selectNavigationItem(int itemId) {
        if (bottomNavigation != null) {
            bottomNavigation.getMenu().findItem(itemId).setChecked(true);
        }
    }

    /**
     * The mode string also serves as the title. "GONE" hides the app bar, and any other value
     * shows it. "" shows the logo with an empty title, while any other value becomes the title and
     * hides the logo. For example, "Sports" shows the bar titled "Sports" with no logo.
     */
    public void setHeaderMode(String mode) {
        if (mode.equals("GONE")) {
            this.appBarLayout.setVisibility(View.GONE);
        } else {
            this.appBarLayout.setVisibility(View.VISIBLE);
        }
        if (getSupportActionBar() == null || mode.equals("")) {
            this.logoView.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle("");
        } else {
            getSupportActionBar().setTitle(mode);
            this.logoView.setVisibility(View.GONE);
        }
        // A single space also shows the back text, routes its clicks to onBackPressed and turns
        // off the up arrow. Nothing here hides the back text again on later calls with other
        // modes.
        if (mode.equals(" ")) {
            this.backTextView.setVisibility(View.VISIBLE);
            this.backTextView.setOnClickListener(this::onBackClicked);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        EventSubjects.getInstance().emitMenuItem(item);
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivitySlide(intent);
        // Finishing removes this activity from the back stack after the transition starts.
        finish();
        // Returning false tells BottomNavigationView not to mark the tapped item as selected.
        return false;
    }

    /**
     * These BaseView callbacks do nothing here; subclasses override them to show progress or
     * messages.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
    }
}
