/*
 * Shared, stateless window-insets listener that lets ElmeNixFragment.applyStableInsets adjust the
 * view, then returns the insets unchanged so this listener consumes none of them.
 */
package app.elmenix.mvp;

import android.view.View;
import android.view.WindowInsets;

import world.mnews.mobile.feed_p.ElmeNixFragment;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
   public static final app.elmenix.mvp.InsetsListener INSTANCE = new app.elmenix.mvp.InsetsListener();

   @Override
   public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
      ElmeNixFragment.applyStableInsets(view, insets);
      return insets;
   }
}
