/*
 * A WebView subclass that configures itself on construction: it fills its parent, takes focus,
 * enables JavaScript, DOM storage, database storage, geolocation, and file and content access,
 * accepts first- and third-party cookies, clears its cache and draws a transparent background.
 * Attach and detach are only logged.
 */
package com.sc.cd.wlyxls.ui.ui.web.imp

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * JvmOverloads emits the one-, two- and three-argument constructors used when creating the view
 * from code or XML, defaulting to the platform WebView style.
 */
class WLYWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // 设置焦点
        isFocusable = true
        isFocusableInTouchMode = true
        settings.setDatabaseEnabled(true)
        settings.setDisplayZoomControls(false)
        settings.setUseWideViewPort(true)//,设置此属性，可任意比例缩放。画面适应
        settings.setLoadWithOverviewMode(true)//,缩放至屏幕的大小
        settings.setSupportMultipleWindows(false)   //,是否使用支持多窗口

        //是否支持js脚本自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true)

        // 解决在 WebView 中自动播放视频
        settings.setMediaPlaybackRequiresUserGesture(false)

        //是否启用混合模式
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)


        val settings = this.settings
        // Passing true also deletes cached files on disk, and this runs every time a view is
        // constructed.
        this.clearCache(true) //清除网页访问留下的缓存


        //设置此属性，可任意比例缩放。画面适应
        //,设置此属性，可任意比例缩放。画面适应
        settings.setSupportZoom(true);
        settings.setGeolocationEnabled(true); //启用地理定位
        settings.setJavaScriptEnabled(true);  //是否允许执行javascript脚本，设置为true，才能让html页面的一些按钮起作用。
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //允许页面上的js脚本自动弹出窗口。
        //这些页面并不适应android 的手机屏幕，所以适应不起，最好就不要对这种情况作处理，需要手动加代码才行。
        settings.setUseWideViewPort(true);   //画面适应
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false); //设置是否不加载网页图片. 应用场景：某些比较占器、带宽的图片可以暂不加载
        settings.setLoadsImagesAutomatically(true);  //设置是否自动加载图片. 应用场景：网络的速度过慢是将图片暂不加载

        // 设置是否允许WebView使用File协议
        settings.setAllowFileAccess(true);

        settings.setAllowContentAccess(true)
        // File URLs may still be loaded, but scripts in them cannot read other file URLs or any
        // other origin.
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setCacheMode(WebSettings.LOAD_DEFAULT)
        settings.setDomStorageEnabled(true)
        settings.setDefaultTextEncodingName(Charsets.UTF_8.name()) //设置编码格式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
        settings.setAllowContentAccess(true)  //是否可访问Content Provider的资源，默认值 true
        settings.setDomStorageEnabled(true) // webView 可以读取 dom
        settings.setTextZoom(100)  //WebView文本缩放比例，默认为100即为正常
        // Later calls override earlier ones on the same settings object; mixed content mode, for
        // example, ends as compatibility mode rather than the always-allow value set above.
        settings.setSupportMultipleWindows(false)

        // 部分页面HTTPS加载HTTP资源报错
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookie acceptance is set per WebView, so this view is passed in.
        cookieManager.setAcceptThirdPartyCookies(this, true)



        // 调用setBackgroundColor(0x00000000)
        setBackgroundColor(0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d("网页", "WebView attach", null)
    }

    override fun onDetachedFromWindow() {
        Log.d("网页", "WebView detach", null)
        super.onDetachedFromWindow()
    }
}
