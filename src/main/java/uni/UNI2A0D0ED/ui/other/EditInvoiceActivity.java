/*
 * Shows a form for adding or editing invoice details. initData reads an optional serialized
 * InvoiceEntity and a first-invoice flag from the intent extras, and fills the fields when an
 * entity is present. Tapping the personal or company row sets invoiceType, and setViews then shows
 * or hides the company-only rows. On confirm, checkInput validates the input and the presenter is
 * asked to add when invoice is null or to edit otherwise. A first invoice has its default switch
 * forced on and locked.
 */
package uni.UNI2A0D0ED.ui.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.InvoiceEntity;
import uni.UNI2A0D0ED.presenter.EditInvoicePresenter;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

/*
新增和编辑发票信息,如果invoice没有传递，那么就是新增，否则就是编辑
 */
public class EditInvoiceActivity extends BaseActivity<EditInvoicePresenter> {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.personalImg)
    ImageView personalImg;
    @BindView(R.id.companyImg)
    ImageView companyImg;
    @BindView(R.id.invoiceTitleEdt)
    public EditText invoiceTitleEdt;
    @BindView(R.id.taxNumEdt)
    public EditText taxNumEdt;
    @BindView(R.id.emailEdt)
    public EditText emailEdt;
    @BindView(R.id.bankNameEdt)
    public EditText bankNameEdt;
    @BindView(R.id.bankAccountEdt)
    public EditText bankAccountEdt;
    @BindView(R.id.companyAddressEdt)
    public EditText companyAddressEdt;
    @BindView(R.id.companyPhoneEdt)
    public EditText companyPhoneEdt;
    @BindView(R.id.defaultSwitch)
    public Switch defaultSwitch;


    /**
     * Null means add mode and non-null means edit mode; the confirm branch in onClick picks the
     * presenter call from this.
     */
    public InvoiceEntity invoice;
    /**
     * setViews and checkInput test only for "0", so any other value is handled as company. It
     * starts as "0", so a new invoice begins as personal.
     */
    public String invoiceType = "0";//0:个人 1:公司
    /**
     * When true, initData checks the default switch and makes it unclickable, so the first record
     * is always saved as default.
     */
    private boolean firstInvoice;//是否是第一条发票记录

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_invoice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller must supply extras: the bundle is dereferenced with no null check.
        Bundle bundle = getIntent().getExtras();
        invoice = (InvoiceEntity) bundle.getSerializable("invoiceEntity");
        firstInvoice = bundle.getBoolean("isFirstInvoice");
        if (invoice == null) {
            titleTv.setText("新增发票信息");
        } else {
            titleTv.setText("编辑发票信息");
            // The stored type is copied before setViews so the click handlers compare against it.
            // For example, a stored "1" makes a tap on the company row do nothing.
            invoiceType = invoice.getInvoiceType();
            setViews(invoiceType);
            invoiceTitleEdt.setText(invoice.getInvoiceTitle());
            taxNumEdt.setText(invoice.getItins());
            emailEdt.setText(invoice.getEmail());
            bankNameEdt.setText(invoice.getBank());
            bankAccountEdt.setText(invoice.getAccno());
            companyAddressEdt.setText(invoice.getCompanyAddress());
            companyPhoneEdt.setText(invoice.getTelephone());
            // Only the exact string "1" turns the switch on; any other value, including null,
            // leaves it off.
            if ("1".equals(invoice.getIsDefault())) {
                defaultSwitch.setChecked(true);
            } else {
                defaultSwitch.setChecked(false);
            }
        }
        // This runs after the edit branch, so for a first invoice it overrides whatever isDefault
        // the entity held.
        if (firstInvoice) {
            defaultSwitch.setChecked(true);
            defaultSwitch.setClickable(false);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void netRequest() {

    }

    @OnClick({R.id.questionMarkImg, R.id.personalLayout, R.id.companyLayout, R.id.confirmTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.questionMarkImg:
                new XPopup.Builder(this)
                        .asCustom(new CommonHintDialog.Builder(this).setTitle("温馨提示").setMessage("1、 根据国家税务总局对增值税发票管理规定， 商业企业一般纳税人零售的烟、 酒、 食品、 服装、 鞋帽 （不包括劳保专用部分） 、 化妆品等消费品不得开具专用发票。 因此本店不再提供专用发票， 敬请谅解。\n2、 用酒无论是商务接待， 或是赠送客户等， 都要做进项税转出处理， 增加客户被税务稽查的风险， 敬请知悉！").setNegativeBtnShow(false).setPositiveButton("知道了").setContentGravity(Gravity.START)
                                .create())
                        .show();
                break;
            case R.id.personalLayout:
                // A tap on the type that is already selected does nothing, so visibility and
                // images are left untouched.
                if (!invoiceType.equals("0")) {
                    invoiceType = "0";
                    setViews(invoiceType);
                    personalImg.setImageResource(R.mipmap.img_checkbox_selected);
                    companyImg.setImageResource(R.mipmap.img_checkbox_unselected);
                }
                break;
            case R.id.companyLayout:
                if (!invoiceType.equals("1")) {
                    invoiceType = "1";
                    setViews(invoiceType);
                    personalImg.setImageResource(R.mipmap.img_checkbox_unselected);
                    companyImg.setImageResource(R.mipmap.img_checkbox_selected);
                }
                break;
            case R.id.confirmTv:
                // On failure checkInput has already shown a toast, so this returns without calling
                // the presenter.
                if (!checkInput()) {
                    return;
                }
                if (invoice == null) {
                    getPresenter().addNewInvoice();
                } else {
                    getPresenter().editInvoice();
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Text is trimmed, so
     * whitespace-only input counts as empty. Email must be non-empty and must also pass
     * CommonUtils.isEmail. Bank name, account, address and phone are never checked.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(invoiceTitleEdt.getText().toString().trim())) {
            ToastUtils.showShortSafe("请输入发票抬头");
            return false;
        }

        if (TextUtils.isEmpty(emailEdt.getText().toString().trim())) {
            ToastUtils.showShortSafe("请输入电子邮箱");
            return false;
        }
        if (!CommonUtils.isEmail(emailEdt.getText().toString().trim())) {
            ToastUtils.showShortSafe("请输入正确的电子邮箱");
            return false;
        }

        // The tax number is required for every type other than "0". For example, type "1" with a
        // blank tax field fails here even when all other fields are valid.
        if (!"0".equals(invoiceType)) {//公司类型,需填写纳税人识别号
            if (TextUtils.isEmpty(taxNumEdt.getText().toString().trim())) {
                ToastUtils.showShortSafe("请输入纳税人识别号");
                return false;
            }
        }
        return true;
    }


    /**
     * "0" hides the five company rows and marks the personal checkbox; any other value shows them
     * and marks the company checkbox. Hiding a row does not clear what was typed in it.
     */
    private void setViews(String invoiceType) {
        //0:个人 1:公司
        if ("0".equals(invoiceType)) {
            taxNumLayout.setVisibility(View.GONE);
            bankNameLayout.setVisibility(View.GONE);
            bankAccountLayout.setVisibility(View.GONE);
            companyAddressLayout.setVisibility(View.GONE);
            companyPhoneLayout.setVisibility(View.GONE);
            personalImg.setImageResource(R.mipmap.img_checkbox_selected);
            companyImg.setImageResource(R.mipmap.img_checkbox_unselected);
        } else {
            taxNumLayout.setVisibility(View.VISIBLE);
            bankNameLayout.setVisibility(View.VISIBLE);
            bankAccountLayout.setVisibility(View.VISIBLE);
            companyAddressLayout.setVisibility(View.VISIBLE);
            companyPhoneLayout.setVisibility(View.VISIBLE);
            personalImg.setImageResource(R.mipmap.img_checkbox_unselected);
            companyImg.setImageResource(R.mipmap.img_checkbox_selected);
        }
    }


    @Override
    public EditInvoicePresenter newP() {
        return new EditInvoicePresenter();
    }

    /**
     * These rows are shown or hidden as a group by setViews; each holds one of the company-only
     * fields.
     */
    @BindView(R.id.taxNumLayout)
    LinearLayout taxNumLayout;
    @BindView(R.id.bankNameLayout)
    LinearLayout bankNameLayout;
    @BindView(R.id.bankAccountLayout)
    LinearLayout bankAccountLayout;
    @BindView(R.id.companyAddressLayout)
    LinearLayout companyAddressLayout;
    @BindView(R.id.companyPhoneLayout)
    LinearLayout companyPhoneLayout;


}
