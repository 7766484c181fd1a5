/*
 * Fills DetailFragment's helper layout and WebView fields from the inflated fragment view, failing
 * if either id is missing or has the wrong type. unbind clears only the target reference and
 * throws if called a second time.
 */
package world.mnews.mobile.detail;

import android.view.View;

import butterknife.Unbinder;

import com.wtoday.news.R;

import butterknife.internal.Utils;

import im.delight.android.webview.AdvancedWebView;

import world.mnews.mobile.utils.ViewHelperLayout;

public class DetailFragment_ViewBinding implements Unbinder {
  public DetailFragment target;

  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    target.mViewHelperLayout = Utils.findRequiredViewAsType(source, R.id.viewHelperLayout, "field 'mViewHelperLayout'", ViewHelperLayout.class);
    target.mDetailWebView = Utils.findRequiredViewAsType(source, R.id.detailWebView, "field 'mDetailWebView'", AdvancedWebView.class);
  }

  @Override
  public void unbind() {
    DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
