/*
 * Single shared, stateless inset listener. It hands each dispatch to
 * BaseActivity.applyStableTopInset, which pads the view's top, and returns the insets unconsumed.
 */
package app.base;

import android.view.View;
import android.view.WindowInsets;

public final class BaseInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final BaseInsetsListener INSTANCE = new BaseInsetsListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        BaseActivity.applyStableTopInset(view, insets);
        return insets;
    }
}
