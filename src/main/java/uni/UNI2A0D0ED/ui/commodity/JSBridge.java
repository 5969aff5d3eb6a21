/*
 * Exposed to a WebView's JavaScript, so a script call to setContentHeight makes that WebView's
 * height wrap its content. The work is posted to the UI thread because interface methods are
 * called off it, and layout params should be changed only there.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JSBridge {
    private Activity activity;
    private WebView webView;

    public JSBridge(Activity activity,WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
    @JavascriptInterface
    public void setContentHeight(){
        webView.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The WebView must already have layout params, as it does once added to a parent;
                // otherwise this line throws.
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                webView.setLayoutParams(layoutParams);
            }
        });
    }
}
