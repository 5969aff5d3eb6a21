package uni.UNI2A0D0ED.ui.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.blankj.rxbus.RxBus;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.event.ChangeLoadingEvent;
import uni.UNI2A0D0ED.event.SaveBase64Event;
import uni.UNI2A0D0ED.utils.AndroidBug5497Workaround;
import uni.UNI2A0D0ED.utils.BitmapUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.CustomWebView;

/**
 * H5 页面：extras url, title, isShowTitle (default true), isShowLoading, isServicePage (the chat
 * page: back leaves it at once). The page talks to the app through the "wlyxls" bridge.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.webView)
    CustomWebView webView;
    @BindView(R.id.loadingLayout)
    View loadingLayout;

    private boolean isServicePage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        webView.setPageProgressListener(new CustomWebView.PageProgressListener() {
            @Override
            public void onPageStart() {
            }

            @Override
            public void onPageFinish() {
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        String url = extras.getString("url", "");
        titleTv.setText(extras.getString("title", ""));
        titleLayout.setVisibility(extras.getBoolean("isShowTitle", true) ? View.VISIBLE : View.GONE);
        loadingLayout.setVisibility(extras.getBoolean("isShowLoading", false) ? View.VISIBLE : View.GONE);
        isServicePage = extras.getBoolean("isServicePage", false);
        BusProvider.getBus().subscribe(this, new RxBus.Callback<ChangeLoadingEvent>() {
            @Override
            public void onEvent(ChangeLoadingEvent event) {
                loadingLayout.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<SaveBase64Event>() {
            @Override
            public void onEvent(SaveBase64Event event) {
                saveBase64Picture(WebActivity.this, event.getJsonBase64());
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void netRequest() {
    }

    /**
     * Saves a picture the page hands over as base64 (a data URL or the bare data) to the album; the
     * home screen saves its page's pictures so too.
     */
    public static void saveBase64Picture(Context context, String base64) {
        if (TextUtils.isEmpty(base64)) {
            return;
        }
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap != null && BitmapUtils.savePicToPublicDir(context, bitmap) != null) {
            ToastUtils.showShortSafe("保存成功");
        } else {
            ToastUtils.showShortSafe("保存失败");
        }
    }

    @OnClick({R.id.backImg})
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (!isServicePage && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
