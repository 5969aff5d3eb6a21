/*
 * Shows the order-confirmation screen and tracks the amount the user will pay for the stock items
 * passed in the launching intent. initData reads those items and flags from the extras and asks
 * the presenter for SKU details, addresses and invoices. Public setters then fill the screen with
 * SKU totals, a default address and invoice, coupons, and promotion or coupon recalculations. Each
 * recalculation overwrites the shared payAmount and the per-SKU actual amounts in skus. Address
 * and invoice changes come back from child screens under request codes 101 and 102, and the
 * confirm button sends payAmount to the presenter's price check.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.OrderConfirmAdapter;
import uni.UNI2A0D0ED.adapter.ProdsAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.AddressEntity;
import uni.UNI2A0D0ED.entity.CalculatedOrderAmountEntity;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.entity.InvoiceEntity;
import uni.UNI2A0D0ED.entity.OrderSkuInfoEntity;
import uni.UNI2A0D0ED.entity.StockItemEntity;
import uni.UNI2A0D0ED.presenter.ConfirmOrderPresenter;
import uni.UNI2A0D0ED.ui.address.AddressListActivity;
import uni.UNI2A0D0ED.ui.other.InvoiceListActivity;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.StatusBarUtil;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.dialogs.LargePayConfirmDialog;
import uni.UNI2A0D0ED.widget.popupwindow.OrderChooseCouponPopupWindow;
import uni.UNI2A0D0ED.widget.popupwindow.PromotionPopupWindow;

public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.totalPriceTv)
    TextView totalPriceTv;

    @BindView(R.id.invoiceHeaderTv)
    TextView invoiceHeaderTv;
    @BindView(R.id.headerTypeTv)
    TextView headerTypeTv;
    @BindView(R.id.invoiceTypeTv)
    TextView invoiceTypeTv;
    @BindView(R.id.userCodeTypeTv)
    TextView userCodeTypeTv;
    @BindView(R.id.userCodeContentTv)
    TextView userCodeContentTv;
    @BindView(R.id.messageEdt)
    EditText messageEdt;
    @BindView(R.id.invoiceSwitch)
    Switch invoiceSwitch;
    @BindView(R.id.invoiceLayout)
    LinearLayout invoiceLayout;
    @BindView(R.id.billLayout)
    LinearLayout billLayout;

    @BindView(R.id.contactNameTv)
    TextView contactNameTv;
    @BindView(R.id.contactPhoneTv)
    TextView contactPhoneTv;
    @BindView(R.id.addressDetailTv)
    TextView addressDetailTv;
    @BindView(R.id.hasAddressLayout)
    LinearLayout hasAddressLayout;
    /**
     * Parsed from the "itemJsonArrayString" extra; its size is also the inner loop bound when
     * discount results are mapped onto skus.
     */
    private List<StockItemEntity> stockItems;
    /**
     * Amount shown in priceTv and sent at confirm; it starts as the SKU total and is replaced by
     * each promotion or coupon recalculation's new order amount.
     */
    public double payAmount;
    private OrderConfirmAdapter orderConfirmAdapter;
    /**
     * Mirrors the invoice switch state; isSetInvoice exposes it.
     */
    private boolean invoiceSet = false;

    @BindView(R.id.discountLayout)
    LinearLayout discountLayout;
    @BindView(R.id.discountDetailLayout)
    LinearLayout discountDetailLayout;
    @BindView(R.id.discountAmountTv)
    TextView discountAmountTv;
    /**
     * Kept from setCouponInfo so that picking another coupon can recalculate with the same total.
     */
    private double skuTotal;
    /**
     * SKU data kept from setCouponInfo so coupon recalculation can send it again.
     */
    private JSONArray skuArray;
    /**
     * The same list instance is handed to the coupon popup, so setCouponInfo replaces its contents
     * with clear and addAll.
     */
    private List<CouponInfoEntity> coupons = new ArrayList<>();

    public double discount = 0;

    public String promotionId;
    public String createId;
    public String couponId;
    public String promotionType;

    /**
     * Holds the latest promotion result only when that result has a nonzero promotion amount; it
     * is cleared when the user picks another promotion.
     */
    public CalculatedOrderAmountEntity calculatedOrder;
    public List<OrderSkuInfoEntity.ShopSkusBean.SkusBean> skus;
    public double totalPrice;
    public double promotionAmount;
    public double couponAmount;
    /**
     * 1 for an agglomerate order, 0 otherwise, taken from the boolean extra.
     */
    public int agglomerate;
    public double seckillAmount;
    public String activityFlag;


    public AddressEntity getAddressEntity() {
        return addressEntity;
    }

    public InvoiceEntity getInvoiceEntity() {
        return invoiceEntity;
    }

    public EditText getMessageEdt() {
        return messageEdt;
    }
    public List<StockItemEntity> getStockItems(){
        return stockItems;
    }

    @Override
    public void initData(Bundle bundle) {
        // Requires the intent to carry extras; getExtras() is dereferenced directly here and on
        // the next lines.
        stockItems = JSON.parseArray(getIntent().getExtras().getString("itemJsonArrayString"), StockItemEntity.class);
        // Sets the presenter's cart-source flag before any request is issued.
        getP().fromCart = getIntent().getExtras().getBoolean("whetherShopping", false);//是否购物车来源
        agglomerate = (getIntent().getExtras().getBoolean("agglomerateOrder", false) ? 1 : 0);//是否凑单订单
        promotionId = getIntent().getExtras().getString("promotionId", "");
        createId = getIntent().getExtras().getString("createId", "");

        Logger.json(JSON.toJSONString(stockItems));
        getP().getOrderSkuInfo(stockItems);
        getP().getAddressList();
        // The adapter is told whether this is an agglomerate order, using the 1/0 flag from above.
        orderConfirmAdapter = new OrderConfirmAdapter(agglomerate == 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderConfirmAdapter);
        getP().getInvoiceList();


    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Toggling the switch shows or hides the invoice section; confirm reads the switch itself
        // to decide whether an invoice is required.
        invoiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                invoiceSet = isChecked;
                if (isChecked) {
                    invoiceLayout.setVisibility(View.VISIBLE);
                } else {
                    invoiceLayout.setVisibility(View.GONE);
                }
            }
        });
        // Holds the product list from promotion results; it is filled in
        // setPromotionCalculatedOrderInfo and cleared when the promotion changes.
        prodsAdapter = new ProdsAdapter();
        prodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        prodsRecyclerView.setAdapter(prodsAdapter);
    }

    public boolean isSetInvoice() {
        return invoiceSet;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void netRequest() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the address list launched from addressLayout. Only result code 102 with
        // data carries a chosen address; any other result requests the address list again so the
        // default is picked afresh.
        if (requestCode == 101) {
            if (resultCode == 102 && data != null) {
                AddressEntity addressData = (AddressEntity) data.getSerializableExtra("addressData");
                addressEntity = addressData;
                Logger.json(JSON.toJSONString(addressEntity));
                noAddressTv.setVisibility(View.GONE);
                hasAddressLayout.setVisibility(View.VISIBLE);
                contactNameTv.setText(addressEntity.getContactName());
                // Masks the phone by keeping the first three characters and everything from index
                // 7 on, e.g. 13812345678 becomes 138****5678; the number needs at least 7
                // characters or substring throws.
                contactPhoneTv.setText(addressEntity.getContactPhone().substring(0, 3) + "****" + addressEntity.getContactPhone().substring(7));
                // A missing area name becomes an empty prefix, so the text starts with a space
                // before the detail.
                addressDetailTv.setText((TextUtils.isEmpty(addressEntity.getAreaMapName()) ? "" : addressEntity.getAreaMapName()) + " " + addressEntity.getDetail());
            } else {
                getP().getAddressList();
            }
        } else if (requestCode == 102) {//选择/新增/编辑发票信息
            if (resultCode == RESULT_OK && data != null) {
                noInvoiceLayout.setVisibility(View.GONE);
                hasInvoiceLayout.setVisibility(View.VISIBLE);
                InvoiceEntity invoice = (InvoiceEntity) data.getSerializableExtra("invoiceData");
                invoiceEntity = invoice;
                Logger.json(JSON.toJSONString(invoiceEntity));
                setInvoiceData(invoiceEntity);
            } else {
                getP().getInvoiceList();
            }
        }
    }

    @OnClick({R.id.confirmBtn, R.id.addressLayout, R.id.invoiceLayout, R.id.couponLayout, R.id.promotionTypeLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmBtn://点击结算
                // Checks run in order: address, then an invoice with an id when the switch is on,
                // then the repeat-click guard, so validation toasts are shown even during the
                // click cooldown.
                if (addressEntity == null) {
                    ToastUtils.showShortSafe("请先选择收货地址");
                    return;
                }
                if (invoiceSwitch.isChecked() && (invoiceEntity == null || TextUtils.isEmpty(invoiceEntity.getId()))) {
                    ToastUtils.showShortSafe("请添加发票信息");
                    return;
                }
                if (!GlobalRepeatClickUtils.enableClick())
                    return;
                // payAmount is sent as a two-decimal string, whichever calculation last set it.
                getP().prePayPrinceCheck(DoubleUtils.changeDoubleToTwoString(payAmount));

                break;
            case R.id.addressLayout://编辑姓名电话地址
                if (!GlobalRepeatClickUtils.enableClick())
                    return;
                // Request code 101 ties the result to the address branch of onActivityResult.
                Router.newIntent(this)
                        .to(AddressListActivity.class)
                        .putBoolean("isOrderConfirm", true)
                        .requestCode(101)
                        .launch();
                break;
            case R.id.invoiceLayout:
                if (!GlobalRepeatClickUtils.enableClick())
                    return;
                Router.newIntent(this)
                        .to(InvoiceListActivity.class)
                        .requestCode(102)
                        .launch();
                break;
            case R.id.couponLayout:
                if (!GlobalRepeatClickUtils.enableClick())
                    return;
                // The popup receives the shared coupon list and the current couponIndex as its
                // preselected item.
                new XPopup.Builder(this)
                        .enableDrag(false)
                        .asCustom(new OrderChooseCouponPopupWindow(this, coupons, couponIndex, new OrderChooseCouponPopupWindow.ItemClickListener() {
                            @Override
                            public void onItemClick(int index) {
                                // The chosen index updates couponId and the label, then the order
                                // is recalculated with the skuTotal and skuArray saved by
                                // setCouponInfo.
                                couponIndex = index;
                                couponId = coupons.get(couponIndex).getCouponId();
                                couponNameTv.setText(coupons.get(couponIndex).getCouponName());
                                getP().calculateCouponOrderAmount(coupons.get(couponIndex).getCouponId(), skuTotal, skuArray);
                            }
                        }))
                        .show();
                break;
            case R.id.promotionTypeLayout://活动类型
                if (!GlobalRepeatClickUtils.enableClick())
                    return;
                new XPopup.Builder(this)
                        .enableDrag(false)
                        .asCustom(new PromotionPopupWindow(this, promotionType, promotionIndex, new PromotionPopupWindow.ItemSelectListener() {
                            @Override
                            public void onItemSelect(int index, String type) {
                                // A new promotion empties the product list and drops
                                // calculatedOrder before the recalculation for that type is
                                // requested, so stale results are not shown meanwhile.
                                promotionIndex = index;
                                setDiscountLayoutVisible(type);
                                prodsAdapter.getData().clear();
                                prodsAdapter.notifyDataSetChanged();
                                calculatedOrder = null;
                                getP().calculatePromotionOrderAmount(type);
                            }
                        }))
                        .show();
                break;
        }
    }


    private AddressEntity addressEntity;
    @BindView(R.id.noAddressTv)
    TextView noAddressTv;

    /**
     * Takes the first address, then overrides it with any entry whose defaultAdd is "1"; the last
     * such entry wins, e.g. [A, B default, C] gives B. An empty list nulls addressEntity, which
     * blocks confirm.
     */
    public void setAddressData(List<AddressEntity> adds) {
        if (ListUtil.isEmpty(adds)) {
            addressEntity = null;
            noAddressTv.setVisibility(View.VISIBLE);
            hasAddressLayout.setVisibility(View.GONE);
        } else {
            noAddressTv.setVisibility(View.GONE);
            hasAddressLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < adds.size(); i++) {
                if (i == 0) addressEntity = adds.get(i);
                if ("1".equals(adds.get(i).getDefaultAdd()))
                    addressEntity = adds.get(i);
            }
            contactNameTv.setText(addressEntity.getContactName());
            contactPhoneTv.setText(addressEntity.getContactPhone().substring(0, 3) + "****" + addressEntity.getContactPhone().substring(7));
            addressDetailTv.setText((TextUtils.isEmpty(addressEntity.getAreaMapName()) ? "" : addressEntity.getAreaMapName()) + " " + addressEntity.getDetail());
        }
    }

    @Override
    public ConfirmOrderPresenter newP() {
        return new ConfirmOrderPresenter();
    }

    /**
     * Uses only the first shop's SKUs. It resets payAmount to the total and sets each SKU's actual
     * amount to its subtotal, which is the baseline before any discount.
     */
    public void setOrderSkuInfo(OrderSkuInfoEntity orderSkuInfo) {
        totalPriceTv.setText(DoubleUtils.changeDoubleToTwoString(orderSkuInfo.getTotalPrice()));
        totalPrice = orderSkuInfo.getTotalPrice();
        priceTv.setText(DoubleUtils.changeDoubleToTwoString(totalPrice));
        payAmount = totalPrice;
        skus = orderSkuInfo.getShopSkus().get(0).getSkus();
        for (int i = 0; i < skus.size(); i++) {
            skus.get(i).setTotelAmtAct(skus.get(i).getSubtotalPrice());
        }
        orderConfirmAdapter.replaceData(orderSkuInfo.getShopSkus().get(0).getSkus());
    }

    @BindView(R.id.hasInvoiceLayout)
    LinearLayout hasInvoiceLayout;
    @BindView(R.id.noInvoiceLayout)
    LinearLayout noInvoiceLayout;
    private InvoiceEntity invoiceEntity;

    /**
     * Chooses the first invoice, overridden by the last one with isDefault "1". An empty list only
     * toggles the layouts and leaves invoiceEntity as it was.
     */
    public void setInvoiceData(List<InvoiceEntity> invoices) {
        if (ListUtil.isEmpty(invoices)) {
            noInvoiceLayout.setVisibility(View.VISIBLE);
            hasInvoiceLayout.setVisibility(View.GONE);
        } else {
            noInvoiceLayout.setVisibility(View.GONE);
            hasInvoiceLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < invoices.size(); i++) {
                if (i == 0) invoiceEntity = invoices.get(i);
                if ("1".equals(invoices.get(i).getIsDefault()))
                    invoiceEntity = invoices.get(i);
            }
            setInvoiceData(invoiceEntity);
        }
    }

    /**
     * Invoice type "0" is shown as personal with an email, and any other value as enterprise with
     * a taxpayer number; the invoice kind label is fixed.
     */
    private void setInvoiceData(InvoiceEntity invoice) {
        invoiceHeaderTv.setText(invoice.getInvoiceTitle());
        headerTypeTv.setText("0".equals(invoice.getInvoiceType()) ? "个人" : "企业");
        invoiceTypeTv.setText("增值税电子普通发票");
        if ("0".equals(invoice.getInvoiceType())) {
            userCodeTypeTv.setText("电子邮箱： ");
            userCodeContentTv.setText(invoice.getEmail());
        } else {
            userCodeTypeTv.setText("纳税人识别号： ");
            userCodeContentTv.setText(invoice.getItins());
        }
    }

    /**
     * Both indices are passed to their popups as the current selection; couponIndex is reset to 0
     * whenever setCouponInfo gets new coupons.
     */
    private int promotionIndex = 0;//活动
    private int couponIndex = 0;//优惠券
    @BindView(R.id.promotionLayout)
    LinearLayout promotionLayout;

    @BindView(R.id.promotionTypeLayout)
    LinearLayout promotionTypeLayout;
    @BindView(R.id.promotionTypeTv)
    TextView promotionTypeTv;

    /**
     * Types "1" and "3" get the same label and "2" the gift label. Any other value, including
     * null, hides both promotion rows.
     */
    public void setDiscountLayoutVisible(String type) {
        promotionLayout.setVisibility(View.VISIBLE);
        promotionTypeLayout.setVisibility(View.VISIBLE);
        if ("1".equals(type)) {
            promotionTypeTv.setText("满减活动");
        } else if ("2".equals(type)) {
            promotionTypeTv.setText("满赠活动");
        } else if ("3".equals(type)) {
            promotionTypeTv.setText("满减活动");
        } else {
            promotionTypeLayout.setVisibility(View.GONE);
            promotionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets every SKU's actual amount to its subtotal first, so deductions from an earlier
     * promotion do not carry over.
     */
    public void setPromotionCalculatedOrderInfo(CalculatedOrderAmountEntity orderInfo) {
        for (int i = 0; i < skus.size(); i++) {
            skus.get(i).setTotelAmtAct(skus.get(i).getSubtotalPrice());
        }
        // Only a nonzero promotion amount is stored and shown; a zero result hides the discount
        // rows but still updates the price below.
        if (orderInfo.getPromotionAmount() != 0) {
            calculatedOrder = orderInfo;
            discountLayout.setVisibility(View.VISIBLE);
            discountDetailLayout.setVisibility(View.VISIBLE);
            discountAmountTv.setText("-¥" + orderInfo.getPromotionAmount());
            promotionAmount = orderInfo.getPromotionAmount();
            // Matches each priced product to a SKU by productId equal to skuId. The inner loop
            // runs up to the stock item count while indexing skus, so skus must have at least that
            // many entries.
            for (int i = 0; i < orderInfo.getProductAndPriceList().size(); i++) {
                for (int j = 0; j < getStockItems().size(); j++) {
                    if (orderInfo.getProductAndPriceList().get(i).getProductId().equals(skus.get(j).getSkuId())) {
                        skus.get(j).setTotelAmtAct(orderInfo.getProductAndPriceList().get(i).getTotelAmtAct());
                        skus.get(j).setActivityDeductAmount(orderInfo.getProductAndPriceList().get(i).getDeductAmount());
                    }
                }
            }
        } else {
            discountDetailLayout.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
        }
        // Products returned with the promotion are listed in the products card, which is hidden
        // when there are none.
        if (!ListUtil.isEmpty(orderInfo.getProds())) {
            prodsLayout.setVisibility(View.VISIBLE);
            prodsAdapter.replaceData(orderInfo.getProds());
        } else {
            prodsLayout.setVisibility(View.GONE);
        }
        // The new order amount replaces payAmount even when the promotion amount is zero.
        priceTv.setText(DoubleUtils.changeDoubleToTwoString(orderInfo.getNewOrderAmount()));
        payAmount = orderInfo.getNewOrderAmount();
    }

    /**
     * A null result is ignored and leaves payAmount unchanged. The coupon deduction is read from
     * the result's promotion amount field.
     */
    public void setCouponCalculatedOrderInfo(CalculatedOrderAmountEntity orderInfo) {
        if (orderInfo == null)
            return;
        discountLayout.setVisibility(View.VISIBLE);
        couponDetailLayout.setVisibility(View.VISIBLE);
        couponAmountTv.setText("-¥" + orderInfo.getPromotionAmount());
        couponAmount = orderInfo.getPromotionAmount();
        promotionLayout.setVisibility(View.VISIBLE);
        priceTv.setText(DoubleUtils.changeDoubleToTwoString(orderInfo.getNewOrderAmount()));
        payAmount = orderInfo.getNewOrderAmount();
        // Unlike the promotion path, actual amounts are not reset first; only SKUs matched by
        // productId are overwritten, and their deduction is stored as the coupon deduction.
        for (int i = 0; i < orderInfo.getProductAndPriceList().size(); i++) {
            for (int j = 0; j < getStockItems().size(); j++) {
                if (orderInfo.getProductAndPriceList().get(i).getProductId().equals(skus.get(j).getSkuId())) {
                    skus.get(j).setTotelAmtAct(orderInfo.getProductAndPriceList().get(i).getTotelAmtAct());
                    skus.get(j).setCouponDeductAmount(orderInfo.getProductAndPriceList().get(i).getDeductAmount());
                }
            }
        }
    }

    public ProdsAdapter prodsAdapter;
    @BindView(R.id.prodsRecyclerView)
    RecyclerView prodsRecyclerView;
    @BindView(R.id.prodsLayout)
    CardView prodsLayout;

    @BindView(R.id.couponNameTv)
    TextView couponNameTv;
    @BindView(R.id.couponAmountTv)
    TextView couponAmountTv;
    @BindView(R.id.couponDetailLayout)
    LinearLayout couponDetailLayout;

    /**
     * The first coupon is preselected and its deduction shown. The total and SKU data are kept for
     * later recalculation, and the shared list is refilled in place.
     */
    public void setCouponInfo(List<CouponInfoEntity> couponInfos, double amount, JSONArray skuInfos) {
        if (!ListUtil.isEmpty(couponInfos)) {
            discountLayout.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.VISIBLE);
            couponDetailLayout.setVisibility(View.VISIBLE);
            couponNameTv.setText(couponInfos.get(0).getCouponName());
            couponAmountTv.setText("-¥" + couponInfos.get(0).getDeductionAmount());
            couponAmount = couponInfos.get(0).getDeductionAmount();
            coupons.clear();
            coupons.addAll(couponInfos);
            skuTotal = amount;
            skuArray = skuInfos;
            couponId = couponInfos.get(0).getCouponId();
            couponIndex = 0;
        } else {
            couponLayout.setVisibility(View.GONE);
            couponDetailLayout.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.couponLayout)
    LinearLayout couponLayout;

    /**
     * A null or empty description is replaced by a default warning text.
     */
    public void showLargePayConfirm(String desc) {
        if (desc == null || desc.equals("")) {
            desc = "为保障您的资金安全，请在支付前务必确认:您正在示例官方新零售APP内进行操作。如非本人自愿购买或受到诱导，请您立即停止支付!";
        }
        // The first action only closes the dialog; the second closes it and asks the presenter to
        // check the limit result.
        LargePayConfirmDialog largePayConfirmDialog = new LargePayConfirmDialog(this, desc, new LargePayConfirmDialog.ActionClick() {
            @Override
            public void onClick(LargePayConfirmDialog dialog) {
                dialog.dismiss();

            }
        }, new LargePayConfirmDialog.ActionClick() {
            @Override
            public void onClick(LargePayConfirmDialog dialog) {
                dialog.dismiss();
                getP().checkLimitResult();
            }
        });
        // Back presses and outside touches are disabled, so the user must pick one of the two
        // actions.
        new XPopup.Builder(this).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(largePayConfirmDialog)
                .show();
    }
}
