/*
 * Shows an invoice PDF inside a web view through the pdf.js viewer bundled in the app's assets,
 * and lets the user open the same PDF in another app. The PDF address comes from the "pdfUrl"
 * intent extra and is appended as the viewer page's query string. A PDFDisableEvent on the shared
 * bus hides the loading overlay. The screen has no presenter, so newP returns null.
 */
package uni.UNI2A0D0ED.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.blankj.rxbus.RxBus;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.event.PDFDisableEvent;
import uni.UNI2A0D0ED.widget.CustomWebView;

public class PreviewInvoiceActivity extends BaseActivity {
    @BindView(R.id.webView)
    CustomWebView webView;

    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.downloadTv)
    TextView downloadTv;

    private String pdfUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_invoice;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        pdfUrl = getIntent().getExtras().getString("pdfUrl");
        // Assumes the intent was started with extras; the viewer reads the PDF location from
        // everything after "index.html?".
        webView.loadUrl("file:///android_asset/pdfjs/" + "index.html?" + pdfUrl);

        BusProvider.getBus().subscribe(this, new RxBus.Callback<PDFDisableEvent>() {
            @Override
            public void onEvent(PDFDisableEvent pdfDisableEvent) {
                llLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void netRequest() {

    }

    @OnClick({R.id.downloadTv})
    public void onClick() {
        // ACTION_VIEW with the PDF's URI lets the system choose an installed app to open or
        // download the file.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(pdfUrl);
        intent.setData(content_url);
        startActivity(intent);
    }
}
