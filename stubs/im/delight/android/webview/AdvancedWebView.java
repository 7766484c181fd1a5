// Stand-in for AdvancedWebView (im.delight.android:webview, not served here): a plain WebView.
// The app calls only WebView's own methods on it, so it adds nothing but the constructors.
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
