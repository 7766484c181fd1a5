package world.mnews.mobile.detail;

import android.view.View;

import butterknife.Unbinder;

import com.wtoday.news.R;

import e.b.c_2;

import im.delight.android.webview.AdvancedWebView;

import world.mnews.mobile.utils.ViewHelperLayout;

/**
 * Binds the DetailFragment helper layout and article WebView by view id. It is bound from
 * onCreateView.
 */
public class DetailFragment_ViewBinding implements Unbinder {
  public DetailFragment target;

  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    target.mViewHelperLayout = c_2.d(source, R.id.viewHelperLayout, "field 'mViewHelperLayout'", ViewHelperLayout.class);
    target.mDetailWebView = c_2.d(source, R.id.detailWebView, "field 'mDetailWebView'", AdvancedWebView.class);
  }
}
