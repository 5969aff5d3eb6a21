/*
 * Shows one invoice's details for an order. The "orderId" extra drives a presenter request, and
 * setInvoiceData fills the screen from the entity it is given and keeps that entity in
 * invoiceDetail. The preview and copy targets both read the PDF URL from the stored entity. They
 * act only once setInvoiceData has run with a non-empty URL. Until then they show a toast saying
 * there is no invoice address yet.
 */
package uni.UNI2A0D0ED.ui.other;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.InvoiceDetailEntity;
import uni.UNI2A0D0ED.presenter.InvoiceDetailPresenter;
import uni.UNI2A0D0ED.ui.order.PreviewInvoiceActivity;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 * 说明：发票详情
 */
public class InvoiceDetailActivity extends BaseActivity<InvoiceDetailPresenter> {

    @BindView(R.id.invoiceStatusImg)
    ImageView invoiceStatusImg;
    @BindView(R.id.invoiceStatusTv)
    TextView invoiceStatusTv;
    @BindView(R.id.invoicePriceTv)
    TextView invoicePriceTv;
    @BindView(R.id.invoiceHeadTv)
    TextView invoiceHeadTv;
    @BindView(R.id.headNameTv)
    TextView headNameTv;
    @BindView(R.id.invoicePrice2Tv)
    TextView invoicePrice2Tv;
    @BindView(R.id.taxNumTv)
    TextView taxNumTv;
    @BindView(R.id.bankNameTv)
    TextView bankNameTv;
    @BindView(R.id.bankAccountTv)
    TextView bankAccountTv;
    @BindView(R.id.companyAddressTv)
    TextView companyAddressTv;
    @BindView(R.id.companyPhoneTv)
    TextView companyPhoneTv;
    @BindView(R.id.companyLayout)
    LinearLayout companyLayout;
    @BindView(R.id.invoiceAddressLayout)
    LinearLayout invoiceAddressLayout;
    @BindView(R.id.previewInvoiceLayout)
    LinearLayout previewInvoiceLayout;
    @BindView(R.id.applyTimeTv)
    TextView applyTimeTv;
    @BindView(R.id.emailTv)
    TextView emailTv;
    @BindView(R.id.copyInvoiceUrlTv)
    TextView copyInvoiceUrlTv;

    /**
     * Last entity passed to setInvoiceData. It stays null until then, and the click handler checks
     * for that before it reads the PDF URL.
     */
    private InvoiceDetailEntity invoiceDetail;

    @Override
    public InvoiceDetailPresenter newP() {
        return new InvoiceDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void netRequest() {
        // Expects an "orderId" string extra. If that key is absent, getString passes null on to
        // the presenter.
        String orderId = getIntent().getExtras().getString("orderId");
        getPresenter().getInvoiceDetail(orderId);
    }

    @OnClick({R.id.previewInvoiceLayout, R.id.copyInvoiceUrlTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previewInvoiceLayout:
                // Preview opens only when a detail is stored and its PDF URL is non-null and
                // non-empty. The URL goes to the preview screen under the "pdfUrl" key.
                if (invoiceDetail != null && !TextUtils.isEmpty(invoiceDetail.getPdfUrl())) {
                    Router.newIntent(this)
                            .to(PreviewInvoiceActivity.class)
                            .putString("pdfUrl", invoiceDetail.getPdfUrl())
                            .launch();
                } else {
                    ToastUtils.showShortSafe("暂无发票地址");
                }
                break;
            case R.id.copyInvoiceUrlTv:
                // Uses the same guard as preview, so copyText is only ever called with a non-empty
                // URL.
                if (invoiceDetail != null && !TextUtils.isEmpty(invoiceDetail.getPdfUrl())) {
                    CommonUtils.copyText(invoiceDetail.getPdfUrl());
                    ToastUtils.showShortSafe("已复制发票地址");
                } else {
                    ToastUtils.showShortSafe("暂无发票地址");
                }
                break;
        }
    }

    /**
     * Fills every section from one detail entity. Status "1" means issued: it shows the completed
     * icon, the issued amount and the address and preview rows. Any other status, null included,
     * shows the in-progress icon and text and hides those two rows. Invoice type "0" is a personal
     * title and hides the company block. Any other type, null included, is shown as a company,
     * with tax number, bank, account, address and phone filled in.
     */
    public void setInvoiceData(InvoiceDetailEntity invoiceDetail) {
        this.invoiceDetail = invoiceDetail;
        //发票状态：1-已开票，其余为开票中
        if ("1".equals(invoiceDetail.getStatus())) {
            invoiceStatusImg.setImageResource(R.mipmap.icon_invoice_complete);
            invoiceStatusTv.setText("已开票");
            invoicePriceTv.setText("已开发票金额：¥" + invoiceDetail.getInvoiceAmount());
            invoiceAddressLayout.setVisibility(View.VISIBLE);
            previewInvoiceLayout.setVisibility(View.VISIBLE);
        } else {
            invoiceStatusImg.setImageResource(R.mipmap.icon_invoice_apply);
            invoiceStatusTv.setText("开票中");
            invoicePriceTv.setText("开票中金额：¥" + invoiceDetail.getInvoiceAmount());
            invoiceAddressLayout.setVisibility(View.GONE);
            previewInvoiceLayout.setVisibility(View.GONE);
        }
        // This "0" check is repeated for the company block below, so the two must change together.
        invoiceHeadTv.setText("0".equals(invoiceDetail.getInvoiceType()) ? "个人" : "企业");
        headNameTv.setText(invoiceDetail.getInvoiceTitle());
        // The amount is concatenated as given; for example, an amount of 12.50 shows as ¥12.50. No
        // formatting or rounding happens here.
        invoicePrice2Tv.setText("¥" + invoiceDetail.getInvoiceAmount());
        applyTimeTv.setText(invoiceDetail.getApplyTime());
        emailTv.setText(invoiceDetail.getEmail());
        if (!"0".equals(invoiceDetail.getInvoiceType())) {
            companyLayout.setVisibility(View.VISIBLE);
            taxNumTv.setText(invoiceDetail.getItins());
            bankNameTv.setText(invoiceDetail.getBank());
            bankAccountTv.setText(invoiceDetail.getAccno());
            companyAddressTv.setText(invoiceDetail.getCompanyAddress());
            companyPhoneTv.setText(invoiceDetail.getTelephone());
        } else {
            companyLayout.setVisibility(View.GONE);
        }
        // Draws the copy-URL text underlined. It is set again on every data update.
        copyInvoiceUrlTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }
}
