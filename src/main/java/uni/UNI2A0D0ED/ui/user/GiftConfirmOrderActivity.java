/*
 * Shows an order-confirmation screen for a gift. The gift's prize image and name come from the
 * Serializable "giftEntity" extra, and the presenter is asked for address and invoice lists. The
 * shown address is the default entry in a list, otherwise the first. Tapping the address row opens
 * AddressListActivity with request code 101, and onActivityResult applies the address it returns.
 * Confirm is refused while addressEntity is null; otherwise it hands off to the presenter's
 * activeOrder.
 */
package uni.UNI2A0D0ED.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
import com.orhanobut.logger.Logger;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.AddressEntity;
import uni.UNI2A0D0ED.entity.InvoiceEntity;
import uni.UNI2A0D0ED.entity.MyGiftEntity;
import uni.UNI2A0D0ED.presenter.GiftConfirmOrderPresenter;
import uni.UNI2A0D0ED.ui.address.AddressListActivity;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.StatusBarUtil;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class GiftConfirmOrderActivity extends BaseActivity<GiftConfirmOrderPresenter> {


    @BindView(R.id.noAddressTv)
    TextView noAddressTv;
    @BindView(R.id.contactNameTv)
    TextView contactNameTv;
    @BindView(R.id.contactPhoneTv)
    TextView contactPhoneTv;
    @BindView(R.id.addressDetailTv)
    TextView addressDetailTv;
    @BindView(R.id.hasAddressLayout)
    LinearLayout hasAddressLayout;
    @BindView(R.id.commodityImg)
    ImageView commodityImg;
    @BindView(R.id.commodityNameTv)
    TextView commodityNameTv;
    @BindView(R.id.commodityPriceTv)
    TextView commodityPriceTv;
    @BindView(R.id.commodityNumTv)
    TextView commodityNumTv;
    @BindView(R.id.messageEdt)
    public EditText messageEdt;
    @BindView(R.id.priceTv)
    TextView priceTv;
    /**
     * Set from the intent in initView; the prize image and name are read from its promotion prize.
     */
    public MyGiftEntity giftEntity;
    /**
     * Address chosen for the order; while it is null, confirm shows a toast instead of ordering.
     */
    public AddressEntity addressEntity;
    /**
     * Default invoice, otherwise the first; it stays null until a non-empty invoice list is set.
     */
    public InvoiceEntity invoiceEntity;

    @Override
    public void initData(Bundle savedInstance) {
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // getExtras() is used without a check, so the activity must be started with extras that
        // contain "giftEntity".
        giftEntity = (MyGiftEntity) getIntent().getExtras().getSerializable("giftEntity");
        ILFactory.getLoader().loadNet(commodityImg, giftEntity.getPromotionPrize().getPrizeFileId(), null);
        commodityNameTv.setText(giftEntity.getPromotionPrize().getPrizeName());
    }

    @Override
    public void netRequest() {
        getPresenter().getAddressList();
        getPresenter().getInvoiceList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when opening AddressListActivity; result code 102 with data
        // carries the picked address under "addressData".
        if (requestCode == 101) {
            if (resultCode == 102 && data != null) {
                addressEntity = (AddressEntity) data.getSerializableExtra("addressData");
                Logger.json(JSON.toJSONString(addressEntity));
                contactNameTv.setText(addressEntity.getContactName());
                // Masks the phone number by keeping characters 0 to 2 and everything from index 7,
                // so 13812345678 becomes 138****5678; substring(7) needs a number of at least 7
                // characters.
                contactPhoneTv.setText(addressEntity.getContactPhone().substring(0, 3) + "****" + addressEntity.getContactPhone().substring(7));
                // A null or empty area name becomes "", so the text never starts with "null".
                String addressName = TextUtils.isEmpty(addressEntity.getAreaMapName()) ? "" : addressEntity.getAreaMapName();
                addressDetailTv.setText(addressName + " " + addressEntity.getDetail());
            } else {
                // Any other result, including one without data, reloads the address list from the
                // presenter.
                getPresenter().getAddressList();
            }
        }
    }

    @OnClick({R.id.addressLayout, R.id.confirmBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addressLayout:
                // Passes isOrderConfirm=true and request code 101, which onActivityResult checks
                // when the list screen returns.
                Router.newIntent(this)
                        .to(AddressListActivity.class)
                        .putBoolean("isOrderConfirm", true)
                        .requestCode(101)
                        .launch();
                break;
            case R.id.confirmBtn:
                // Only the address is required here; the invoice and message are not checked.
                if (addressEntity == null) {
                    ToastUtils.showShortSafe("请添加收货地址");
                    return;
                }
                getPresenter().activeOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public GiftConfirmOrderPresenter newP() {
        return new GiftConfirmOrderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_confirm_order;
    }

    /**
     * Takes index 0 first, then lets any entry whose defaultAdd is "1" replace it, so the last
     * default wins. With defaults at positions 1 and 3 of 4, position 3 is shown; with none
     * flagged, position 0 is shown.
     */
    public void setAddressData(List<AddressEntity> list) {
        if (!ListUtil.isEmpty(list)) {
            noAddressTv.setVisibility(View.GONE);
            hasAddressLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    /** 不是默认地址就也设置为默认地址*/
                    addressEntity = list.get(i);
                }
                if ("1".equals(list.get(i).getDefaultAdd())) {
                    /** 是默认地址*/
                    addressEntity = list.get(i);
                }
            }
            contactNameTv.setText(addressEntity.getContactName());
            contactPhoneTv.setText(addressEntity.getContactPhone().substring(0, 3) + "****" + addressEntity.getContactPhone().substring(7));
            String name = TextUtils.isEmpty(addressEntity.getAreaMapName())?"":addressEntity.getAreaMapName();
            addressDetailTv.setText(name + " " + addressEntity.getDetail());
        } else {
            // With an empty list the selection is cleared, so confirm then shows the add-address
            // toast.
            addressEntity = null;
            noAddressTv.setVisibility(View.VISIBLE);
            hasAddressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setAddressData, using isDefault instead of defaultAdd; nothing is shown on
     * screen, and an empty list leaves invoiceEntity unchanged.
     */
    public void setInvoiceData(List<InvoiceEntity> list) {
        if (!ListUtil.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    /** 不是默认发票就也设置为默认发票*/
                    invoiceEntity = list.get(i);
                }
                if ("1".equals(list.get(i).getIsDefault())) {
                    /** 是默认发票*/
                    invoiceEntity = list.get(i);
                }
            }
        }
    }
}
