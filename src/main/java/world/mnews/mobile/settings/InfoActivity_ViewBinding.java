/*
 * Connects InfoActivity to its layout by finding the version text view and the toolbar by id and
 * storing them in the activity's fields, failing at once if either is absent or of the wrong type.
 * unbind nulls both fields and the target, and throws IllegalStateException when called a second
 * time.
 */
package world.mnews.mobile.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.wtoday.news.R;

import butterknife.internal.Utils;

public class InfoActivity_ViewBinding implements Unbinder {
  public InfoActivity target;

  public InfoActivity_ViewBinding(InfoActivity target, View source) {
    this.target = target;

    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppVersion = null;
    target.mToolbar = null;
  }
}
