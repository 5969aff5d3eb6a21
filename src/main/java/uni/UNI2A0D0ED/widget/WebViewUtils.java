package uni.UNI2A0D0ED.widget;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtils {

    /**
     * Loading is stopped and both clients are cleared before the view leaves its parent, and
     * destroy() comes last, once the view is detached.
     */
    public static void destroy(WebView webView) {
        {
            webView.stopLoading();
            webView.clearFormData();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearCache(true);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            // getParent() is cast directly, so the WebView must be attached to a ViewGroup when
            // this is called.
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            viewGroup.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static void initBaseConfig(WebView webView, Context context) {

        // Passing true also removes cached files on disk, so the page starts without earlier
        // cached content.
        webView.clearCache(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);

        // The whole user agent is replaced by this fixed string; it is not added to the default
        // one.
        String userAgent = "98634391Android";

        webSettings.setUserAgentString(userAgent);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(true);

        webSettings.setSupportZoom(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDatabaseEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        // The database path is the app-private "databases" directory, and mode 0 is
        // Context.MODE_PRIVATE.
        webSettings.setDatabasePath(context.getDir("databases", 0).getPath());
        webSettings.setTextZoom(100);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);   //支持js
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.removeJavascriptInterface("searchBoxJavaBridge_");       //js接口的安全问题
    }

    public static void loadUrl(String url,WebView webArticle) {
        if (url == null) {
            return;
        } else if (url.startsWith("https://") || url.startsWith(("http:"))) {
            webArticle.loadUrl(url);
        }
    }
}
