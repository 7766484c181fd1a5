/*
 * Single shared inset listener. It hands each dispatch to ChipsActivity.applyTopInsetPadding and
 * returns the same insets unconsumed.
 */
package app.chips;

import android.view.View;
import android.view.WindowInsets;

import world.mnews.mobile.chips.ChipsActivity;

public final class ChipsInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final ChipsInsetsListener INSTANCE = new ChipsInsetsListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        ChipsActivity.applyTopInsetPadding(view, insets);
        return insets;
    }
}
