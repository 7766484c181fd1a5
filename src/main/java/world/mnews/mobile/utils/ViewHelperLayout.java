package world.mnews.mobile.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;

/**
 * Wraps a screen's content (its children from the layout) and lays a progress, shimmer or loading
 * view over it. Progress and shimmer take the content's place; loading shows above the content.
 * Where no progress or shimmer layout was inflated, a plain progress bar stands in.
 */
public class ViewHelperLayout extends FrameLayout {
    private View progressView;
    private View shimmerView;
    private View loadingView;

    public ViewHelperLayout(Context context) {
        super(context);
    }

    public ViewHelperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void inflateProgress(@LayoutRes int layout) {
        removeView(progressView);
        progressView = inflateOverlay(layout);
    }

    /**
     * Replaces the shimmer inflated before, so the list and card shimmers can be switched.
     */
    public void inflateShimmer(@LayoutRes int layout, String tag) {
        removeView(shimmerView);
        shimmerView = inflateOverlay(layout);
        shimmerView.setTag(tag);
    }

    public void showProgress() {
        if (progressView == null) {
            progressView = addProgressBar();
        }
        showInPlaceOfContent(progressView);
    }

    public void hideProgress() {
        showContent();
    }

    public void showShimmer() {
        if (shimmerView == null) {
            shimmerView = addProgressBar();
        }
        showInPlaceOfContent(shimmerView);
    }

    public void stopShimmer() {
        if (shimmerView != null && shimmerView.getVisibility() == VISIBLE) {
            showContent();
        }
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = addProgressBar();
        }
        loadingView.setVisibility(VISIBLE);
        loadingView.bringToFront();
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(isOverlay(child) ? GONE : VISIBLE);
        }
    }

    /**
     * Hides every overlay and shows the content.
     */
    public void hide() {
        showContent();
    }

    /**
     * Drops the overlays, for when the screen goes away.
     */
    public void release() {
        removeView(progressView);
        removeView(shimmerView);
        removeView(loadingView);
        progressView = shimmerView = loadingView = null;
    }

    private void showInPlaceOfContent(View overlay) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == overlay ? VISIBLE : GONE);
        }
    }

    private boolean isOverlay(View child) {
        return child == progressView || child == shimmerView || child == loadingView;
    }

    private View inflateOverlay(@LayoutRes int layout) {
        View overlay = LayoutInflater.from(getContext()).inflate(layout, this, false);
        overlay.setVisibility(GONE);
        addView(overlay);
        return overlay;
    }

    private View addProgressBar() {
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        return progressBar;
    }
}
