/*
 * Shared window-insets listener that lets TopicsActivity.applyStableInsetTop adjust the view, then
 * returns the insets unchanged.
 */
package app.ui.topics;

import android.view.View;
import android.view.WindowInsets;

import world.mnews.mobile.topics.TopicsActivity;

public final class TopicsInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final TopicsInsetsListener INSTANCE = new TopicsInsetsListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        TopicsActivity.applyStableInsetTop(view, windowInsets);
        return windowInsets;
    }
}
