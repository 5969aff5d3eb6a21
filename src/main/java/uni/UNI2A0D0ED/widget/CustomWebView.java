package uni.UNI2A0D0ED.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.utils.MyJavaInterface;

/**
 * The app's WebView: WebViewUtils' base settings (network images load once the page has), pages
 * stay in this view, the app's JS bridge ("wlyxls") is added when its screen is a BaseActivity, and
 * page start/finish go to the listener.
 */
public class CustomWebView extends WebView {

    public interface PageProgressListener {
        void onPageStart();

        void onPageFinish();
    }

    private PageProgressListener pageProgressListener;

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebViewUtils.initBaseConfig(this, context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (pageProgressListener != null) {
                    pageProgressListener.onPageStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                getSettings().setBlockNetworkImage(false);
                if (pageProgressListener != null) {
                    pageProgressListener.onPageFinish();
                }
            }
        });
        if (context instanceof BaseActivity) {
            setActivity((Activity) context);
        }
    }

    /**
     * Adds the app's JS bridge for this screen.
     */
    public void setActivity(Activity activity) {
        if (activity instanceof BaseActivity) {
            new MyJavaInterface().addTokenJsInterface((BaseActivity) activity, this);
        }
    }

    public void setPageProgressListener(PageProgressListener pageProgressListener) {
        this.pageProgressListener = pageProgressListener;
    }
}
