/*
 * Shows the detail screen for one order. It reads the order id from the launching intent and, once
 * a login token exists, asks the presenter for the order detail and its express records.
 * setDetailData and setExpressData take those results and render them. setDetailData fills
 * orderDetail, orderStatus, adapter, invoiceActionText and moreOptionItems, and the click handlers
 * read all of these later, so no button does anything before a detail has been set. Taps open
 * confirmation dialogs that call presenter actions, open other screens through Router, or start
 * the presenter's payment pre-check. Invoice application results come back through
 * onActivityResult under request code 103, and a login round trip uses request code 10001.
 */
package uni.UNI2A0D0ED.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.OrderDetailListAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.ExpressEntity;
import uni.UNI2A0D0ED.entity.InvoiceEntity;
import uni.UNI2A0D0ED.entity.OrderDetailEntity;
import uni.UNI2A0D0ED.entity.OrderEntity;
import uni.UNI2A0D0ED.event.RefreshOrderListEvent;
import uni.UNI2A0D0ED.presenter.OrderDetailPresenter;
import uni.UNI2A0D0ED.ui.login.LoginActivity;
import uni.UNI2A0D0ED.ui.other.AdditionalCommentsActivity;
import uni.UNI2A0D0ED.ui.other.InvoiceDetailActivity;
import uni.UNI2A0D0ED.ui.other.InvoiceListActivity;
import uni.UNI2A0D0ED.ui.other.LogisticsInformationActivity;
import uni.UNI2A0D0ED.ui.other.NewCommentActivity;
import uni.UNI2A0D0ED.ui.other.PaymentMethodActivity;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConvertUtils;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.StatusBarUtil;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;
import uni.UNI2A0D0ED.widget.dialogs.LargePayConfirmDialog;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> {

    @BindView(R.id.statusImg)
    ImageView statusImg;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.logisticsLayout)
    CardView logisticsLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.contactNameTv)
    TextView contactNameTv;
    @BindView(R.id.contactPhoneTv)
    TextView contactPhoneTv;
    @BindView(R.id.addressDetailTv)
    TextView addressDetailTv;
    @BindView(R.id.orderIdTv)
    TextView orderIdTv;
    @BindView(R.id.promotionLayout)
    LinearLayout promotionLayout;
    @BindView(R.id.promotionAmountTv)
    TextView promotionAmountTv;
    @BindView(R.id.invoiceLayout)
    CardView invoiceLayout;
    @BindView(R.id.invoiceTitleTv)
    TextView invoiceTitleTv;
    @BindView(R.id.invoiceTypeTv)
    TextView invoiceTypeTv;
    @BindView(R.id.titleTypeTv)
    TextView titleTypeTv;
    @BindView(R.id.taxNumLayout)
    LinearLayout taxNumLayout;
    @BindView(R.id.taxNumTv)
    TextView taxNumTv;
    @BindView(R.id.payPriceTv)
    TextView payPriceTv;
    @BindView(R.id.logisticsNumLayout)
    LinearLayout logisticsNumLayout;
    @BindView(R.id.moreOptionTv)
    TextView moreOptionTv;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.messageLayout)
    LinearLayout messageLayout;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.paymentLayout)
    LinearLayout paymentLayout;
    @BindView(R.id.paymentTv)
    TextView paymentTv;
    @BindView(R.id.logisticsInfoTv)
    TextView logisticsInfoTv;
    @BindView(R.id.logisticsNumTv)
    TextView logisticsNumTv;
    @BindView(R.id.bottomBtn3)
    TextView bottomBtn3;
    @BindView(R.id.countDownTv)
    TextView countDownTv;
    @BindView(R.id.couponLayout)
    LinearLayout couponLayout;
    @BindView(R.id.couponAmountTv)
    TextView couponAmountTv;
    @BindView(R.id.orderTimeTv)
    TextView orderTimeTv;
    @BindView(R.id.priceTv)
    TextView priceTv;

    /**
     * Labels for the attached "more" popup. They are set only for status "05" or "06", the same
     * statuses that make moreOptionTv visible. Position 0 is always the delete entry and position
     * 1 is the invoice entry.
     */
    private String moreOptionItems[];
    /**
     * Built once in initView and anchored to moreOptionTv, so each attach-list popup opens next to
     * that view.
     */
    private XPopup.Builder morePopupBuilder;
    /**
     * Group-buy countdown for status "15". It is cancelled before each replacement and again in
     * onDestroy, so ticks never write into a destroyed screen.
     */
    private CountDownTimer countDownTimer;
    /**
     * Comes from the launching intent under "orderId". Express lookup, navigation and receipt
     * confirmation use it, while copy and invoice actions use the id inside orderDetail.
     */
    private String orderId;
    /**
     * Stays null until a detail is set, and onClick returns early while it is null.
     */
    private OrderDetailEntity orderDetail;
    private OrderDetailListAdapter adapter;
    @BindView(R.id.bottomBtn1)
    TextView bottomBtn1;
    @BindView(R.id.bottomBtn2)
    TextView bottomBtn2;
    /**
     * Cached status code of the loaded order. It selects both the buttons that setDetailData shows
     * and what onClick does for them, so the two switches have to stay aligned.
     */
    public String orderStatus;
    /**
     * Label for the second "more" entry. When it equals the apply label, selecting it opens the
     * invoice picker; any other value opens the existing invoice. setDetailData resets it on every
     * call.
     */
    private String invoiceActionText;

    /**
     * Gives code outside this class the id taken from the intent.
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * The launching intent must carry extras, because the id is read before the token check.
     * Without a token, the login screen opens for a result with request code 10001 and isToMain
     * set to false, and onActivityResult decides what happens next. With a token, the detail and
     * the express data load and a RefreshOrderListEvent subscription starts. Express data loads
     * only here; the event reloads just the detail.
     */
    @Override
    public void initData(Bundle bundle) {
        orderId = getIntent().getExtras().getString("orderId");
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        if(TextUtils.isEmpty(SPUtils.getInstance().getToken())){
            ToastUtils.showShortSafe("请先登录");
            Router.newIntent(this)
                    .to(LoginActivity.class)
                    .requestCode(10001)
                    .putInt("requestCode", 10001)
                    .putBoolean("isToMain", false)
                    .launch();
        }else{
            getPresenter().getDetailData();
            getPresenter().getExpressData(orderId);
            // Every RefreshOrderListEvent on the bus reloads the detail. That reload rebuilds the
            // adapter and resets the buttons through setDetailData.
            BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshOrderListEvent>() {
                @Override
                public void onEvent(RefreshOrderListEvent event) {
                    getPresenter().getDetailData();
                }
            });
        }

    }

    /**
     * Only the builder is made here. onClick adds hasShadowBg(false) and the current items each
     * time the popup is shown.
     */
    @Override
    public void initView() {
        morePopupBuilder = new XPopup.Builder(this).watchView(moreOptionTv);
    }

    /**
     * Loading starts from initData after the token check, so nothing runs here.
     */
    @Override
    public void netRequest() {

    }

    /**
     * Handles two request codes. Code 103 comes from the invoice picker and carries an
     * InvoiceEntity under "invoiceData" when the result is RESULT_OK. Code 10001 is the login
     * round trip: if there is still no token the screen closes. If a token exists and the result
     * is 20002, a new instance of this screen opens for the same order and this one finishes, so
     * initData runs again with the token present. A token with any other result leaves this screen
     * open with no data loaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                InvoiceEntity invoiceEntity = (InvoiceEntity) data.getExtras().getSerializable("invoiceData");
                // Turning the bean into a fastjson JSONObject lets the order id be added next to
                // the invoice fields before the request is made.
                JSONObject invoiceInfo = (JSONObject) JSON.toJSON(invoiceEntity);
                // Request 103 can only start from the "more" menu, which is reachable only after
                // orderDetail is loaded, so orderDetail is set here.
                invoiceInfo.put("orderId", orderDetail.getOrderId());
                getPresenter().applyOrderInvoice(invoiceInfo);
            }

        }else if (10001 == requestCode){
            if(TextUtils.isEmpty(SPUtils.getInstance().getToken())){
                finish();
            }else if(!TextUtils.isEmpty(SPUtils.getInstance().getToken())&&resultCode == 20002){
                Router.newIntent(this)
                        .to(OrderDetailActivity.class)
                        .putString("orderId",orderId)
                        .launch();
                finish();
            }
        }

    }

    /**
     * Every action that navigates or opens a dialog first asks GlobalRepeatClickUtils.enableClick
     * and drops the tap if it refuses. The two copy actions skip that check.
     */
    @OnClick({R.id.bottomBtn3, R.id.copyOrderIdImg, R.id.copyLogisticsNumImg, R.id.moreOptionTv, R.id.logisticsLayout, R.id.bottomBtn1, R.id.bottomBtn2})
    public void onClick(View v) {
        // Every action here reads the loaded detail, so taps before it arrives do nothing.
        if (orderDetail == null) {
            return;
        }
        switch (v.getId()) {
            // For order type T06 the left button always deletes, whatever the status. This matches
            // the end of setDetailData, where T06 relabels bottomBtn1 as the delete button.
            case R.id.bottomBtn1: //左侧按钮
                if (!GlobalRepeatClickUtils.enableClick()) {
                    return;
                }
                if ("T06".equals(orderDetail.getOrderType())) {
                    new XPopup.Builder(this).asCustom(new CommonHintDialog.Builder(this)
                            .setMessage("确认删除订单吗？")
                            .setNegativeButton("关闭")
                            .setPositiveButton("确认", new CommonHintDialog.ButtonClick() {
                                @Override
                                public void onButtonClick(CommonHintDialog dialog) {
                                    dialog.dismiss();
                                    getPresenter().deleteOrder();
                                }
                            }).create()).show();
                } else {
                    // Each case matches the label setDetailData gives bottomBtn1 for that status.
                    // "01" cancels, "04" opens logistics, and "05", "06" and "00" buy again.
                    // Statuses without a case here, such as "03", "88", "10" and "15", never show
                    // bottomBtn1.
                    switch (orderStatus) {
                        case "01": // 取消
                            new XPopup.Builder(this).asCustom(new CommonHintDialog.Builder(this)
                                    .setMessage("确认取消订单吗？")
                                    .setNegativeButton("关闭")
                                    .setPositiveButton("确认", new CommonHintDialog.ButtonClick() {
                                        @Override
                                        public void onButtonClick(CommonHintDialog dialog) {
                                            dialog.dismiss();
                                            getPresenter().cancelOrder();
                                        }
                                    }).create()).show();
                            break;
                        case "04": // 查看物流
                            // The waybill comes from the order's delivery bean, not from the
                            // express list loaded by setExpressData.
                            Router.newIntent(this).to(LogisticsInformationActivity.class)
                                    .putString("orderId", orderId)
                                    .putString("waybillno", orderDetail.getOmsOrderDelivery().getWaybillId())
                                    .launch();
                            break;
                        case "05": // 再次购买
                            // Buying again passes every item from the adapter, which setDetailData
                            // filled with the order's item list, so the whole order goes back to
                            // the cart.
                            getPresenter().addCartList(adapter.getData());
                            break;
                        case "06": // 再次购买
                            getPresenter().addCartList(adapter.getData());
                            break;
                        case "00": // 再次购买
                            getPresenter().addCartList(adapter.getData());
                            break;
                    }
                }
                break;
            case R.id.bottomBtn2: //右侧按钮
                if (!GlobalRepeatClickUtils.enableClick()) {
                    return;
                }
                // Each case matches bottomBtn2's label for that status. "01" pays, "04" confirms
                // receipt, "05" reviews, "06" adds to or views a review, "00" deletes and "15"
                // shows the group. Statuses without a case never show bottomBtn2.
                switch (orderStatus) {
                    case "01": // 去支付
                        // Payment starts with the presenter's price pre-check on the loaded
                        // detail; it does not open the payment screen directly.
                        getPresenter().pricePreCheck(orderDetail);
                        break;
                    case "04": //确认收货
                        new XPopup.Builder(this).asCustom(new CommonHintDialog.Builder(this)
                                .setMessage("确认收货吗？")
                                .setNegativeButton("关闭")
                                .setPositiveButton("确认", new CommonHintDialog.ButtonClick() {
                                    @Override
                                    public void onButtonClick(CommonHintDialog dialog) {
                                        dialog.dismiss();
                                        // Receipt is confirmed with the id from the intent, and
                                        // only after the user presses the confirm button.
                                        getPresenter().confirmReceipt(orderId);
                                    }
                                }).create()).show();
                        break;
                    case "05": //评价
                        Router.newIntent(this).to(NewCommentActivity.class).putString("orderId", orderId).launch();
                        break;
                    // The action depends on evalStatus: "02" adds to a review and "03" opens the
                    // existing review. Other values do nothing, and setDetailData hides the button
                    // for them.
                    case "06": //追加评价或查看评价
                        if (orderDetail.getEvalStatus().equals("02")) {
                            Router.newIntent(this).to(AdditionalCommentsActivity.class).putString("orderId", orderId).launch();
                        } else if (orderDetail.getEvalStatus().equals("03")) {
                            Router.newIntent(this).to(CommentDetailActivity.class).putString("orderId", orderId).launch();
                        }
                        break;
                    // For a cancelled order the right button deletes, using the same confirmation
                    // as the T06 left button.
                    case"00":
                        new XPopup.Builder(this).asCustom(new CommonHintDialog.Builder(this)
                                .setMessage("确认删除订单吗？")
                                .setNegativeButton("关闭")
                                .setPositiveButton("确认", new CommonHintDialog.ButtonClick() {
                                    @Override
                                    public void onButtonClick(CommonHintDialog dialog) {
                                        dialog.dismiss();
                                        getPresenter().deleteOrder();
                                    }
                                }).create()).show();
                        break;
                    // The "15" button runs the same group-detail call as bottomBtn3, passing the
                    // whole loaded detail.
                    case"15"://去组团
                        getPresenter().getAgglomerateDetail(orderDetail);
                        break;
                }
                break;
            // bottomBtn3 becomes visible only for statuses "03", "04", "05" and "06" when the
            // detail carries group-buy data, and never for T06.
            case R.id.bottomBtn3:
                if (!GlobalRepeatClickUtils.enableClick()) {
                    return;
                }
                getPresenter().getAgglomerateDetail(orderDetail);
                break;
            // There is no repeat-click guard here, so each tap copies the id and shows the toast
            // again.
            case R.id.copyOrderIdImg:
                CommonUtils.copyText(orderDetail.getOrderId());
                ToastUtils.showShortSafe("已复制订单号");
                break;
            case R.id.copyLogisticsNumImg:
                // The copied waybill comes from the delivery bean, the same source the logistics
                // screen is given.
                CommonUtils.copyText(orderDetail.getOmsOrderDelivery().getWaybillId());
                ToastUtils.showShortSafe("已复制快递单号号");
                break;
            // This card is visible only after setExpressData has received a non-empty list. It
            // opens the same logistics screen as the left button does for "04".
            case R.id.logisticsLayout:
                if (!GlobalRepeatClickUtils.enableClick()) {
                    return;
                }
                Router.newIntent(this).to(LogisticsInformationActivity.class).putString("orderId", orderId).putString("waybillno", orderDetail.getOmsOrderDelivery().getWaybillId()).launch();
                break;
            // moreOptionTv is visible only for status "05" or "06", the same statuses that fill
            // moreOptionItems, so the popup always has its two entries when it opens.
            case R.id.moreOptionTv:
                if (!GlobalRepeatClickUtils.enableClick()) {
                    return;
                }
                morePopupBuilder.hasShadowBg(false).asAttachList(moreOptionItems, null, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The status is read again from orderDetail when an entry is picked. Both
                        // status branches behave the same: position 0 asks to delete, and position
                        // 1 either applies for an invoice or opens the existing one, depending on
                        // invoiceActionText.
                        if ("05".equals(orderDetail.getOrderStatus())) {
                            if (position == 0) {
                                deleteOrder();
                            }
                           else if (position == 1) {
                                if (invoiceActionText.equals("申请开票")) {
                                    // Request code 103 routes the picked invoice back to
                                    // onActivityResult, which sends the application for this
                                    // order.
                                    Router.newIntent(OrderDetailActivity.this).to(InvoiceListActivity.class)
                                            .putInt("position", 0)
                                            .requestCode(103).launch();
                                } else {
                                    Router.newIntent(OrderDetailActivity.this).to(InvoiceDetailActivity.class)
                                            .putString("orderId", orderDetail.getOrderId()).launch();
                                }
                            }
                        }
                        else if ("06".equals(orderDetail.getOrderStatus())) {
                            if (position == 0) {
                                deleteOrder();
                            } else if (position == 1) {
                                if (invoiceActionText.equals("申请开票")) {
                                    Router.newIntent(OrderDetailActivity.this).to(InvoiceListActivity.class)
                                            .putInt("position", 0)
                                            .requestCode(103).launch();
                                } else {
                                    Router.newIntent(OrderDetailActivity.this).to(InvoiceDetailActivity.class)
                                            .putString("orderId", orderDetail.getOrderId()).launch();
                                }
                            }
                        }
                    }
                }).show();
                break;
        }
    }

    /**
     * Asks for confirmation first; only the confirm button reaches the presenter's deleteOrder,
     * after the dialog is dismissed.
     */
    private void deleteOrder() {
        new XPopup.Builder(OrderDetailActivity.this).asCustom(new CommonHintDialog.Builder(OrderDetailActivity.this)
                .setMessage("确认删除订单吗？")
                .setNegativeButton("关闭")
                .setPositiveButton("确认", new CommonHintDialog.ButtonClick() {
                    @Override
                    public void onButtonClick(CommonHintDialog dialog) {
                        dialog.dismiss();
                        getPresenter().deleteOrder();
                    }
                }).create()).show();
    }

    /**
     * Stops the group-buy countdown and drops the reference, so no tick runs against views of a
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Stores the detail before the id check, then renders it in a fixed order: status, a fresh
     * adapter, address, id and time, items, price rows, memo, payment, invoice, invoice action
     * label and menu items. Next it hides every action view, turns some back on in the status
     * switch, and applies the T06 override last. Hiding first means a reload with a new status
     * never keeps buttons from the old one.
     */
    public void setDetailData(OrderDetailEntity detail) {
        orderDetail = detail;
        // An empty order id counts as a broken order: a toast appears and the screen closes before
        // anything is drawn.
        if (TextUtils.isEmpty(detail.getOrderId())) {
            ToastUtils.showShortSafe("订单异常");
            finish();
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        orderStatus = detail.getOrderStatus();
        // A new adapter is built on every call from the detail and its order type, so a reload
        // replaces both the list and its child-click listener.
        adapter = new OrderDetailListAdapter(detail, detail.getOrderType());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the refund status view in a row reacts. If its text is the refund label,
                // the presenter checks the refund for that item with the first shop's id and the
                // delivery contact phone. Any other text opens the refund detail of the item's
                // first refund record.
                if (view.getId() == R.id.refundStatusTv) {
                    if (!ListUtil.isEmpty(detail.getOmsOrderItems().get(position).getRefundList()) && !TextUtils.isEmpty(detail.getOmsOrderItems().get(position).getRefundList().get(0).getCirculationStatus())) {
                        String status = detail.getOmsOrderItems().get(position).getRefundList().get(0).getCirculationStatus();
                    }
                    if ("退款".equals(((TextView) view).getText().toString())) {
                        getPresenter().checkRefund(OrderDetailActivity.this.adapter.getItem(position), detail.getOmsOrderShops().get(0).getShopId(), detail.getOmsOrderDelivery().getContactPhone());
                    } else {
                        Router.newIntent(OrderDetailActivity.this).to(RefundDetailActivity.class).putString("orderRefundId", OrderDetailActivity.this.adapter.getItem(position).getRefundList().get(0).getOrderRefundId()).launch();
                    }
                }
            }
        });
        //地址
        setAddressDetail(detail.getOmsOrderDelivery());
        //基本信息
        orderIdTv.setText(detail.getOrderId());
        orderTimeTv.setText(detail.getOrderTime());

        //商品列表
        adapter.replaceData(detail.getOmsOrderItems());

        //价格明细
        if (detail.getConsumePromotion() != 0) {
            promotionLayout.setVisibility(View.VISIBLE);
            promotionAmountTv.setText("-¥" + detail.getConsumePromotion());
        }
        if (!TextUtils.isEmpty(detail.getCouponId())) {
            couponLayout.setVisibility(View.VISIBLE);
            couponAmountTv.setText("-¥" + detail.getConsumeCoupon());
        }

        priceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(detail.getOrderPrice()));
        payPriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(detail.getOrderPayPrice()));
        if (!TextUtils.isEmpty(detail.getOrderMemberMemo())) {
            messageLayout.setVisibility(View.VISIBLE);
            messageTv.setText(detail.getOrderMemberMemo());
        } else {
            messageLayout.setVisibility(View.GONE);
        }
        // The row's visibility depends on the raw payment-args string, but the displayed name
        // comes from the parsed bean.
        if (!TextUtils.isEmpty(detail.getOrderPaymentArgs())) {
            paymentLayout.setVisibility(View.VISIBLE);
            paymentTv.setText(detail.getOrderPaymentArgsBean().getPayTypeName());
        } else {
            paymentLayout.setVisibility(View.GONE);
        }
        //开票信息
        if (detail.getOmsInvoice() != null && !TextUtils.isEmpty(detail.getOmsInvoice().getInvoiceTitle())) {
            invoiceLayout.setVisibility(View.VISIBLE);
            invoiceTitleTv.setText(detail.getOmsInvoice().getInvoiceTitle());
            invoiceTypeTv.setText("增值税电子普通发票");
            if ("0".equals(detail.getOmsInvoice().getInvoiceType())) {
                titleTypeTv.setText("个人");
                taxNumLayout.setVisibility(View.GONE);
            } else {
                titleTypeTv.setText("企业");
                taxNumLayout.setVisibility(View.VISIBLE);
                taxNumTv.setText(detail.getOmsInvoice().getItins());
            }
        }

        // Starts as the apply label and switches to the view label only when isInvoice is "1" and
        // status is "0", "1" or "2". For example, isInvoice "1" with status "3" keeps the apply
        // label.
        invoiceActionText = "申请开票";

        if (detail.getOmsInvoice() != null && "1".equals(detail.getOmsInvoice().getIsInvoice())) {
            if ("0".equals(detail.getOmsInvoice().getStatus())) {
                invoiceActionText = "查看发票";
            } else if ("1".equals(detail.getOmsInvoice().getStatus())) {
                invoiceActionText = "查看发票";
            } else if ("2".equals(detail.getOmsInvoice().getStatus())) {
                invoiceActionText = "查看发票";
            }
        }
        //更多弹窗
        if ("05".equals(detail.getOrderStatus())) {
            moreOptionItems = new String[]{"删除订单", invoiceActionText};
        } else if("06".equals(detail.getOrderStatus())){
            moreOptionItems = new String[]{"删除订单", invoiceActionText};
        }

        //订单状态&底部按钮
        moreOptionTv.setVisibility(View.GONE);
        bottomBtn1.setVisibility(View.GONE);
        bottomBtn2.setVisibility(View.GONE);
        bottomBtn3.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        countDownTv.setVisibility(View.GONE);
        // Statuses without a case, and "88", keep the bottom bar visible with no buttons. A status
        // without a case also leaves the status image and text as they were.
        switch (orderStatus) {
            case "00": // 已取消
                statusImg.setImageResource(R.mipmap.img_order_canceled);
                statusTv.setText("已取消");
                bottomBtn1.setVisibility(View.VISIBLE);
                bottomBtn1.setBackgroundResource(R.drawable.bg_order_list_gray_btn);
                bottomBtn1.setTextColor(ContextCompat.getColor(this, R.color.tabUnSelect));
                bottomBtn1.setText("再次购买");

                bottomBtn2.setVisibility(View.VISIBLE);
                bottomBtn2.setBackgroundResource(R.drawable.bg_red_round);
                bottomBtn2.setTextColor(ContextCompat.getColor(this, R.color.white));
                bottomBtn2.setText("删除订单");
                break;
            case "01": // 待付款
                statusImg.setImageResource(R.mipmap.img_order_wait_to_pay);
                statusTv.setText("待付款");
                bottomBtn1.setVisibility(View.VISIBLE);
                bottomBtn1.setBackgroundResource(R.drawable.bg_order_list_gray_btn);
                bottomBtn1.setTextColor(ContextCompat.getColor(this, R.color.tabUnSelect));
                bottomBtn1.setText("取消订单");

                bottomBtn2.setVisibility(View.VISIBLE);
                bottomBtn2.setBackgroundResource(R.drawable.bg_red_round);
                bottomBtn2.setTextColor(ContextCompat.getColor(this, R.color.white));
                bottomBtn2.setText("立即支付");
                countDownTv.setVisibility(View.VISIBLE);
                countDownTv.setText("到期时间：" + detail.getOrderInvalidTime());
                break;
            // Orders waiting to ship have no actions, so the bar is hidden unless group-buy data
            // adds the group button.
            case "03": // 待发货
                statusImg.setImageResource(R.mipmap.img_order_wait_to_ship);
                statusTv.setText("待发货");
                bottomLayout.setVisibility(View.GONE);
                if (detail.getAgglomerateRespVo() != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    bottomBtn3.setVisibility(View.VISIBLE);
                    bottomBtn3.setBackgroundResource(R.drawable.bg_red_round);
                    bottomBtn3.setTextColor(ContextCompat.getColor(this, R.color.white));
                    bottomBtn3.setText("查看我的团");
                }
                break;
            case "88":
                statusImg.setImageResource(R.mipmap.img_order_refunding);
                statusTv.setText("退款中");
                break;
            case "10":
                statusImg.setImageResource(R.mipmap.img_refund_success);
                statusTv.setText("退款成功");
                bottomLayout.setVisibility(View.GONE);
                break;
            // The countdown length comes from getEndCountDownSec in seconds times 1000. For
            // example, 3725 seconds gives 3,725,000 ms, ticking once a second. Any earlier timer
            // is cancelled first so a reload never runs two at once. A remaining time of zero or
            // less shows the ended text at once, and missing group-buy data shows an error text
            // without a timer.
            case "15": // 待成团
                bottomLayout.setVisibility(View.VISIBLE);
                statusImg.setImageResource(R.mipmap.img_order_agglomerating);
                statusTv.setText("待成团");
                bottomBtn2.setVisibility(View.VISIBLE);
                bottomBtn2.setBackgroundResource(R.drawable.bg_red_round);
                bottomBtn2.setTextColor(ContextCompat.getColor(this, R.color.white));
                bottomBtn2.setText("查看团详情");

                if (detail.getAgglomerateRespVo() != null) {
                    countDownTv.setVisibility(View.VISIBLE);
                    long mill = detail.getAgglomerateRespVo().getEndCountDownSec() * 1000;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (mill > 0) {
                        countDownTimer = new CountDownTimer(mill, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Each tick rebuilds the text with hours, minutes and seconds that
                                // ConvertUtils derives from the remaining milliseconds, followed
                                // by the number of members still missing.
                                countDownTv.setText("拼团单需要在" + ConvertUtils.millisecondsConvertToHour(millisUntilFinished) + "小时"
                                        + ConvertUtils.millisecondsConvertToMinute(millisUntilFinished) + "分"
                                        + ConvertUtils.millisecondsConvertToSecond(millisUntilFinished) + "秒内邀请其他" + detail.getAgglomerateRespVo().getLackNum() + "位好友/用户参团");
                            }

                            @Override
                            public void onFinish() {
                                countDownTv.setText("拼团时间已结束，退款金额半小时内退回账号");
                            }
                        };
                        countDownTimer.start();
                    } else {
                        countDownTv.setText("拼团时间已结束，退款金额半小时内退回账号");
                    }
                } else {
                    countDownTv.setText("拼团信息异常");
                }
                break;
            case "04":  // 待收货
                statusImg.setImageResource(R.mipmap.img_order_wait_to_get);
                statusTv.setText("待收货");
                bottomBtn1.setVisibility(View.VISIBLE);
                bottomBtn1.setBackgroundResource(R.drawable.bg_order_list_gray_btn);
                bottomBtn1.setTextColor(ContextCompat.getColor(this, R.color.tabUnSelect));
                bottomBtn1.setText("查看物流");

                bottomBtn2.setVisibility(View.VISIBLE);
                bottomBtn2.setBackgroundResource(R.drawable.bg_red_round);
                bottomBtn2.setTextColor(ContextCompat.getColor(this, R.color.white));
                bottomBtn2.setText("确认收货");
                if (detail.getAgglomerateRespVo() != null) {
                    bottomBtn3.setVisibility(View.VISIBLE);
                    bottomBtn3.setBackgroundResource(R.drawable.bg_red_round);
                    bottomBtn3.setTextColor(ContextCompat.getColor(this, R.color.white));
                    bottomBtn3.setText("查看我的团");
                }
                break;
            case "05":   // 已完成
                statusImg.setImageResource(R.mipmap.img_order_wait_to_comment);
                statusTv.setText("交易完成");
                bottomBtn1.setVisibility(View.VISIBLE);
                bottomBtn1.setBackgroundResource(R.drawable.bg_order_list_gray_btn);
                bottomBtn1.setTextColor(ContextCompat.getColor(this, R.color.tabUnSelect));
                bottomBtn1.setText("再次购买");

                bottomBtn2.setVisibility(View.VISIBLE);
                bottomBtn2.setBackgroundResource(R.drawable.bg_red_round);
                bottomBtn2.setTextColor(ContextCompat.getColor(this, R.color.white));
                bottomBtn2.setText("评价");

                if (detail.getAgglomerateRespVo() != null) {
                    bottomBtn3.setVisibility(View.VISIBLE);
                    bottomBtn3.setBackgroundResource(R.drawable.bg_red_round);
                    bottomBtn3.setTextColor(ContextCompat.getColor(this, R.color.white));
                    bottomBtn3.setText("查看我的团");
                }
                moreOptionTv.setVisibility(View.VISIBLE);
                break;
            case "06":  // 已完成
                statusImg.setImageResource(R.mipmap.img_order_wait_to_comment);
                statusTv.setText("交易完成");
                bottomBtn1.setVisibility(View.VISIBLE);
                bottomBtn1.setBackgroundResource(R.drawable.bg_order_list_gray_btn);
                bottomBtn1.setTextColor(ContextCompat.getColor(this, R.color.tabUnSelect));
                bottomBtn1.setText("再次购买");

                bottomBtn2.setVisibility(View.VISIBLE);
                bottomBtn2.setBackgroundResource(R.drawable.bg_red_round);
                bottomBtn2.setTextColor(ContextCompat.getColor(this, R.color.white));
                // The label follows evalStatus exactly as onClick does for "06": "02" adds to a
                // review, "03" views it, and any other value hides the button.
                if("02".equals(detail.getEvalStatus())){
                    bottomBtn2.setText("追加评价");
                }else if("03".equals(detail.getEvalStatus())){
                    bottomBtn2.setText("查看评价");
                }else{
                    bottomBtn2.setVisibility(View.GONE);
                }

                if (detail.getAgglomerateRespVo() != null) {
                    bottomBtn3.setVisibility(View.VISIBLE);
                    bottomBtn3.setBackgroundResource(R.drawable.bg_red_round);
                    bottomBtn3.setTextColor(ContextCompat.getColor(this, R.color.white));
                    bottomBtn3.setText("查看我的团");
                }
                moreOptionTv.setVisibility(View.VISIBLE);
                break;
        }
        // Placed after the status switch so it overrides any status layout: T06 orders show only
        // the delete button on bottomBtn1, with the menu and countdown hidden.
        if ("T06".equals(detail.getOrderType())) {
            moreOptionTv.setVisibility(View.GONE);
            bottomBtn1.setVisibility(View.VISIBLE);
            bottomBtn2.setVisibility(View.GONE);
            bottomBtn3.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            countDownTv.setVisibility(View.GONE);
            bottomBtn1.setVisibility(View.VISIBLE);
            bottomBtn1.setBackgroundResource(R.drawable.bg_order_list_gray_btn);
            bottomBtn1.setTextColor(ContextCompat.getColor(this, R.color.tabUnSelect));
            bottomBtn1.setText("删除订单");
        }
    }

    //物流信息
    public void setExpressData(List<ExpressEntity> expressList) {
        // Shows the last entry of the list. With three records, for example, the third record's
        // company and waybill number appear. An empty list hides both logistics rows.
        if (!ListUtil.isEmpty(expressList)) {
            logisticsLayout.setVisibility(View.VISIBLE);
            logisticsNumLayout.setVisibility(View.VISIBLE);

            logisticsInfoTv.setText(expressList.get(expressList.size() - 1).getExpressCompany());
            logisticsNumTv.setText(expressList.get(expressList.size() - 1).getWaybillNo());
        } else {
            logisticsLayout.setVisibility(View.GONE);
            logisticsNumLayout.setVisibility(View.GONE);
        }
    }

    //设置地址
    private void setAddressDetail(OrderDetailEntity.OmsOrderDeliveryBean delivery) {
        // A null delivery leaves the address views unchanged.
        if (delivery != null) {
            contactNameTv.setText(delivery.getContactName());
            // Keeps the first three and the last four characters of an 11-digit phone number. For
            // example, "12345678901" shows as "123****8901".
            contactPhoneTv.setText(delivery.getContactPhone().substring(0, 3) + "****" + delivery.getContactPhone().substring(7));
            addressDetailTv.setText(delivery.getAreaMapName());
        }
    }


    /**
     * 去付款
     */
    public void continuePay() {
        // Passes isAgglomerateOrder as 1 when the cached status is "15" and 0 otherwise, along
        // with the id from the intent.
        Router.newIntent(this).to(PaymentMethodActivity.class)
                .putInt("isAgglomerateOrder", "15".equals(orderStatus) ? 1 : 0)
                .putString("orderId", orderId)
                .launch();
    }


    /**
     * Null or empty tips fall back to a default warning. The dialog ignores the back key and
     * outside touches, so the user has to press one of its two actions: the first only closes it,
     * and the second closes it and moves on to continuePay.
     */
    public void showLargePayConfirm(String tips) {
        String dTip = (tips == null || tips.equals("")) ? "为保障您的资金安全，请在支付前务必确认:您正在示例商城官方新零售APP内进行操作。如非本人自愿购买或受到诱导，请您立即停止支付!" : tips;
        LargePayConfirmDialog payConfirmDialog = new LargePayConfirmDialog(this, dTip,
                new LargePayConfirmDialog.ActionClick() {
                    @Override
                    public void onClick(LargePayConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                }, new LargePayConfirmDialog.ActionClick() {
            @Override
            public void onClick(LargePayConfirmDialog dialog) {
                dialog.dismiss();
                continuePay();
            }
        });
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(payConfirmDialog).show();
    }

    /**
     * Supplies the presenter that getPresenter returns throughout this screen.
     */
    @Override
    public OrderDetailPresenter newP() {
        return new OrderDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

}
