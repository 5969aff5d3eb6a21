/*
 * Binds one row per order: the order id, status text, paid and list price, invoice state, and a
 * set of action buttons chosen by order status and type. Each row builds a nested
 * OmsOrderListAdapter for its line items, and that adapter sets a refund label on each item. The
 * outer child-click listener reads that label back and either passes the item to
 * CheckRefundClick.checkRefund or opens the refund detail screen. Taps on a row or a line item
 * open the order detail screen through toDetail; delete and invoice choices come from a popup
 * attached to the more-options view.
 */
package uni.UNI2A0D0ED.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.OrderEntity;
import uni.UNI2A0D0ED.enums.OrderStatusEnum;
import uni.UNI2A0D0ED.ui.order.OrderDetailActivity;
import uni.UNI2A0D0ED.ui.order.RefundDetailActivity;
import uni.UNI2A0D0ED.ui.other.InvoiceDetailActivity;
import uni.UNI2A0D0ED.ui.other.InvoiceListActivity;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.ListUtil;

/**
 * Starts with an empty ArrayList; rows appear only after the host supplies data through the base
 * adapter.
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {
    /**
     * Receives refund and delete requests from rows. It is never null-checked here, so a null
     * callback fails only when one of those actions fires.
     */
    private CheckRefundClick checkRefundClick;

    public OrderListAdapter(CheckRefundClick checkRefundClick) {
        super(R.layout.item_order_list, new ArrayList<>());
        this.checkRefundClick = checkRefundClick;
    }

    /**
     * checkRefund gets the tapped line item, the order status, the shop id with surrounding
     * brackets removed, and the contact phone. deleteClick gets the row's adapter position as it
     * is when the menu item is picked.
     */
    public interface CheckRefundClick {
        void checkRefund(OrderEntity.OrderItemsAllBean.OmsOrderItemsBean bean, String orderStatus, String shopId, String supplierPhone);

        void deleteClick(int position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final OrderEntity item) {
        // A new nested adapter is built on every bind, so its listeners always capture the order
        // currently shown in this recycled row.
        final OmsOrderListAdapter adapter = new OmsOrderListAdapter(item.getOrderItemsAll().getOmsOrderItems(),
                item.getOrderStatus(), item.getOrderType(), item, item.isAgglomerateOrder());
        RecyclerView itemRecyclerView = helper.getView(R.id.itemRecyclerView);
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        itemRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            int i1 = view.getId();
            // Only the refund label reacts. Its text was set by OmsOrderListAdapter.convert, and
            // it is clickable only because that method registers it as a child view.
            if (i1 == R.id.refundStatusTv) {
                String circulationStatus = "";
                if (!ListUtil.isEmpty(item.getOrderItemsAll().getOmsOrderItems().get(i).getRefundList()) &&
                        !TextUtils.isEmpty(item.getOrderItemsAll().getOmsOrderItems().get(i).getRefundList().get(0).getCirculationStatus())) {
                    circulationStatus = item.getOrderItemsAll().getOmsOrderItems().get(i).getRefundList().get(0).getCirculationStatus();
                }
                // The visible label picks the path: 退款 (refund) starts a new refund, and any other
                // label opens the existing refund.
                String s = ((TextView) view).getText().toString();
                if ("退款".equals(s)) {
                    // A shop id such as "[12]" becomes "12". The entity itself is changed, so
                    // later taps see "12" and skip the trim because the value no longer contains
                    // "[".
                    if (!TextUtils.isEmpty(item.getOrderItemsAll().getShopId()) && item.getOrderItemsAll().getShopId().contains("[")) {
                        item.getOrderItemsAll().setShopId(item.getOrderItemsAll().getShopId().substring(1, item.getOrderItemsAll().getShopId().length() - 1));
                    }
                    checkRefundClick.checkRefund((OrderEntity.OrderItemsAllBean.OmsOrderItemsBean) baseQuickAdapter.getItem(i),
                            item.getOrderStatus(), item.getOrderItemsAll().getShopId(), item.getOrderItemsAll().getContactPhone());
                } else {
                    // Labels such as 退款中, 退款失败 and 退款成功 open the refund detail screen. It is keyed
                    // by the id of the first refund record on that line item.
                    Router.newIntent((Activity) mContext)
                            .to(RefundDetailActivity.class)
                            .putString("orderRefundId", item.getOrderItemsAll().getOmsOrderItems().get(i).getRefundList().get(0).getOrderRefundId())
                            .launch();
                }
            }
        });
        // A tap anywhere on a line item behaves like a tap on the whole order row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                toDetail(item);
            }
        });
        helper.setText(R.id.orderIdTv, item.getOrderId());
        helper.setText(R.id.orderStatusTv, OrderStatusEnum.getStatusStr(item.getOrderStatus()));
        TextView listPriceTv = helper.getView(R.id.listPriceTv);
        listPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The struck-through list price shows only when it differs from the paid price. For
        // example, 100.0 against 80.0 shows "¥100.00" above "80.00".
        if (item.getOrderPrice() == item.getOrderPayPrice()) {
            listPriceTv.setVisibility(View.GONE);
        } else {
            listPriceTv.setVisibility(View.VISIBLE);
        }
        listPriceTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(item.getOrderPrice()));
        helper.setText(R.id.priceTv, DoubleUtils.changeDoubleToTwoString(item.getOrderPayPrice()));
        TextView moreOptionTv = helper.getView(R.id.moreOptionTv);
        // The bottom spacer appears only under the last row of the current data.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.bottomView).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.bottomView).setVisibility(View.GONE);
        }
        // Defaults to 申请开票 (request invoice). It becomes 查看发票 (view invoice) when invoicing is on
        // and the invoice status is "0", "1" or "2". The value later becomes the popup's second
        // option and decides which screen that option opens.
        String invoiceStatus = "申请开票";
        // INVISIBLE rather than GONE keeps the row layout the same whether or not the invoice line
        // shows.
        helper.getView(R.id.invoiceStatusTv).setVisibility(View.INVISIBLE);
        if (item.getOmsInvoice() != null && "1".equals(item.getOmsInvoice().getIsInvoice())) {
            helper.getView(R.id.invoiceStatusTv).setVisibility(View.VISIBLE);
            if ("0".equals(item.getOmsInvoice().getStatus())) {
                helper.setText(R.id.invoiceStatusTv, "开票状态：开票中");
                invoiceStatus = "查看发票";
            } else if ("1".equals(item.getOmsInvoice().getStatus())) {
                helper.setText(R.id.invoiceStatusTv, "开票状态：已开票");
                invoiceStatus = "查看发票";
            } else if ("2".equals(item.getOmsInvoice().getStatus())) {
                helper.setText(R.id.invoiceStatusTv, "开票状态：开票失败");
                invoiceStatus = "查看发票";
            } else {
                helper.getView(R.id.invoiceStatusTv).setVisibility(View.INVISIBLE);
                invoiceStatus = "申请开票";
            }
        }
        TextView grayBtn1 = helper.getView(R.id.grayBtn1);
        TextView grayBtn2 = helper.getView(R.id.grayBtn2);
        TextView redBtn = helper.getView(R.id.redBtn);
        // These clicks go to whatever item-child listener the host sets on this adapter; nothing
        // here handles them.
        helper.addOnClickListener(R.id.grayBtn1);
        helper.addOnClickListener(R.id.grayBtn2);
        helper.addOnClickListener(R.id.redBtn);

        // Every bind starts from hidden buttons and the "paid in total" label, so values from a
        // previously bound order never carry over in a recycled holder.
        grayBtn1.setVisibility(View.GONE);
        grayBtn2.setVisibility(View.GONE);
        redBtn.setVisibility(View.GONE);
        moreOptionTv.setVisibility(View.GONE);
        helper.setText(R.id.payStatusTv, "合计已付款：");

        // Only statuses "00", "01", "04", "05" and "06" show buttons. Any other status keeps every
        // button hidden and the default pay label.
        switch (item.getOrderStatus()) {
            case "00":
                helper.setText(R.id.payStatusTv, "需付款：");
                grayBtn2.setVisibility(View.VISIBLE);
                grayBtn2.setText("删除订单");
                redBtn.setVisibility(View.VISIBLE);
                redBtn.setText("再次购买");
                break;
            case "01":
                helper.setText(R.id.payStatusTv, "需付款：");
                grayBtn2.setVisibility(View.VISIBLE);
                grayBtn2.setText("取消订单");
                redBtn.setVisibility(View.VISIBLE);
                redBtn.setText("立即付款");
                break;
            case "04":
                grayBtn2.setVisibility(View.VISIBLE);
                grayBtn2.setText("查看物流");
                redBtn.setVisibility(View.VISIBLE);
                redBtn.setText("确认收货");
                break;
            case "05":
                grayBtn2.setVisibility(View.VISIBLE);
                grayBtn2.setText("再次购买");
                redBtn.setVisibility(View.VISIBLE);
                redBtn.setText("评价");
                moreOptionTv.setVisibility(View.VISIBLE);
                break;
            case "06":
                grayBtn2.setVisibility(View.VISIBLE);
                grayBtn2.setText("再次购买");
                redBtn.setVisibility(View.VISIBLE);
                // With eval status "02" the red button offers a follow-up review, and with "03" it
                // offers to view the review. Any other value hides it.
                if ("02".equals(item.getEvalStatus())) {
                    redBtn.setText("追加评价");
                } else if ("03".equals(item.getEvalStatus())) {
                    redBtn.setText("查看评价");
                } else {
                    redBtn.setVisibility(View.GONE);
                }
                moreOptionTv.setVisibility(View.VISIBLE);
                break;
        }

        String finalInvoiceStatus = invoiceStatus;
        final XPopup.Builder builder = new XPopup.Builder(mContext)
                .watchView(moreOptionTv);
        // Both options are filled only for statuses "05" and "06". Those are also the only
        // statuses in the switch that make moreOptionTv visible.
        final String[] options = new String[2];
        if ("05".equals(item.getOrderStatus())) {
            options[0] = "删除订单";
            options[1] = finalInvoiceStatus;
        } else if ("06".equals(item.getOrderStatus())) {
            options[0] = "删除订单";
            options[1] = finalInvoiceStatus;
        }
        // The listener is replaced on each bind, so it always acts on this row's order and invoice
        // state.
        moreOptionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.hasShadowBg(false)
                        .asAttachList(options, null,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Option 0 deletes the order and option 1 handles the
                                        // invoice. The row position is read at tap time, not at
                                        // bind time.
                                        if ("05".equals(item.getOrderStatus())) {
                                            if (position == 0) {
                                                checkRefundClick.deleteClick(helper.getAdapterPosition());
                                            } else if (position == 1) {
                                                if (finalInvoiceStatus.equals("申请开票")) {
                                                    // Launches with request code 103 and the row's
                                                    // adapter position as the "position" extra, so the
                                                    // result can be tied back to the row.
                                                    Router.newIntent((Activity) mContext).to(InvoiceListActivity.class)
                                                            .putInt("position", helper.getAdapterPosition())
                                                            .requestCode(103)
                                                            .launch();
                                                } else {
                                                    // When an invoice exists in any of the three states,
                                                    // the invoice detail screen opens by order id.
                                                    Router.newIntent((Activity) mContext).to(InvoiceDetailActivity.class)
                                                            .putString("orderId", item.getOrderId())
                                                            .launch();
                                                }
                                            }
                                        } else if ("06".equals(item.getOrderStatus())) {
                                            if (position == 0) {
                                                checkRefundClick.deleteClick(helper.getAdapterPosition());
                                            } else if (position == 1) {
                                                if (finalInvoiceStatus.equals("申请开票")) {
                                                    Router.newIntent((Activity) mContext).to(InvoiceListActivity.class)
                                                            .putInt("position", helper.getAdapterPosition())
                                                            .requestCode(103)
                                                            .launch();
                                                } else {
                                                    Router.newIntent((Activity) mContext).to(InvoiceDetailActivity.class)
                                                            .putString("orderId", item.getOrderId())
                                                            .launch();
                                                }
                                            }
                                        }
                                    }
                                })
                        .show();
            }
        });
        // Order type "T06" overrides the status switch. Only 删除订单 (delete order) shows, except in
        // status "04", where view-logistics and confirm-receipt buttons appear instead. The
        // more-options view stays hidden, so its popup cannot open.
        if ("T06".equals(item.getOrderType())) {
            grayBtn1.setVisibility(View.GONE);
            grayBtn2.setVisibility(View.VISIBLE);
            redBtn.setVisibility(View.GONE);
            moreOptionTv.setVisibility(View.GONE);
            grayBtn2.setText("删除订单");
            if ("04".equals(item.getOrderStatus())) {
                grayBtn1.setVisibility(View.VISIBLE);
                grayBtn1.setText("查看物流");
                redBtn.setVisibility(View.VISIBLE);
                redBtn.setText("确认收货");
            }
        }
        // A tap on the row outside the buttons and line items opens the order detail screen.
        helper.getView(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDetail(item);
            }
        });
    }

    /**
     * Passes the order status along with the id as extras, so the detail screen gets the status as
     * it was when this row was bound.
     */
    private void toDetail(OrderEntity item) {
        String orderStatus = item.getOrderStatus();
        String orderId = item.getOrderId();
        Router.newIntent((Activity) mContext)
                .to(OrderDetailActivity.class)
                .putString("orderStatus", orderStatus)
                .putString("orderId", orderId)
                .launch();
    }

    /**
     * Binds the line items of one order. It holds the parent order's status, type, invoice and
     * group-order flag, because the refund label rules depend on them.
     */
    private class OmsOrderListAdapter extends BaseQuickAdapter<OrderEntity.OrderItemsAllBean.OmsOrderItemsBean, BaseViewHolder> {
        private String orderStatus;
        private String orderType;
        private OrderEntity orderEntity;
        private boolean agglomerateOrder;

        public OmsOrderListAdapter(List<OrderEntity.OrderItemsAllBean.OmsOrderItemsBean> data, String orderStatus, String orderType, OrderEntity orderEntity, boolean agglomerateOrder) {
            super(R.layout.item_order_list_item, data);
            this.orderStatus = orderStatus;
            this.orderType = orderType;
            this.orderEntity = orderEntity;
            this.agglomerateOrder = agglomerateOrder;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, OrderEntity.OrderItemsAllBean.OmsOrderItemsBean item) {
            ImageView commodityImg = helper.getView(R.id.commodityImg);
            // Without an image URL, the bundled logo is shown, so a recycled holder never keeps
            // the previous item's picture.
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                ILFactory.getLoader().loadNet(
                        commodityImg,
                        item.getImgUrl(),
                        null);
            } else {
                commodityImg.setImageResource(R.mipmap.img_logo_big);
            }
            helper.setText(R.id.spuNameTv, item.getSpuName());
            // expInfo is expected to be a JSON object holding skuReduceStorage. Empty info or a
            // missing key counts as 0.
            JSONObject expInfoObject = JSON.parseObject(item.getExpInfo());
            int skuReduceStorage = expInfoObject == null ? 0 : expInfoObject.getIntValue("skuReduceStorage");
            //规格
            JSONArray skuPropsArray = JSON.parseArray(item.getSkuProps());
            // Only the first spec entry's propValueName is shown. With skuReduceStorage 3 and
            // value "Red" the text is "规格：Red*3", while a value of 1 or 0 shows "规格：Red".
            if (!ListUtil.isEmpty(skuPropsArray)) {
                if (skuReduceStorage > 1) {
                    helper.setText(R.id.spuUnitTv, "规格：" + skuPropsArray.getJSONObject(0).getString("propValueName") + "*" + skuReduceStorage);
                } else {
                    helper.setText(R.id.spuUnitTv, "规格：" + skuPropsArray.getJSONObject(0).getString("propValueName"));
                }
            } else {
                // With no spec entries, the spu unit stands in as the spec text.
                helper.setText(R.id.spuUnitTv, "规格：" + item.getSpuUnit());
            }
            helper.setText(R.id.numTv, "x" + item.getBuyQuantity());
            helper.setText(R.id.priceTv, DoubleUtils.changeDoubleToTwoString(item.getSalePrice()));
            TextView refundStatusTv = helper.getView(R.id.refundStatusTv);
            // The label is hidden and cleared before the rules run. The invoice block below
            // re-shows it only when its text is non-empty.
            refundStatusTv.setVisibility(View.GONE);
            refundStatusTv.setText("");
            if (agglomerateOrder) {
                helper.getView(R.id.agglomerateOrderTv).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.agglomerateOrderTv).setVisibility(View.GONE);
            }
            helper.setVisible(R.id.seven_day_tv, false);
            // Items with promotion type "2" show the promotion tag and never get the seven-day
            // line or a refund label.
            if ("2".equals(item.getPromotionType())) {
                helper.getView(R.id.prodsTagTv).setVisibility(View.VISIBLE);
            } else {
                helper.setVisible(R.id.seven_day_tv, true);
                helper.getView(R.id.prodsTagTv).setVisibility(View.GONE);
                // Refund labels are computed only for orders that are not in status "00" or "01"
                // and not of type "T06".
                if (!"00".equals(orderStatus) && !"T06".equals(orderType) && !"01".equals(orderStatus)) {
                    // "-1" stands for no refund record or an empty status. It falls into the first
                    // group and offers a fresh refund.
                    String circulationStatus = "-1";
                    if (!ListUtil.isEmpty(item.getRefundList()) &&
                            !TextUtils.isEmpty(item.getRefundList().get(0).getCirculationStatus())) {
                        circulationStatus = item.getRefundList().get(0).getCirculationStatus();
                    }
                    // A circulation status outside these cases leaves the label empty and hidden,
                    // so it cannot be tapped.
                    switch (circulationStatus) {
                        case "-1":
                        case "00":
                        case "03":
                        case "12":
                            refundStatusTv.setVisibility(View.VISIBLE);
                            refundStatusTv.setText("退款");
                            break;
                        case "01":
                        case "04":
                        case "11":
                        case "14":
                        case "17":
                        case "21":
                            refundStatusTv.setVisibility(View.VISIBLE);
                            refundStatusTv.setText("退款中");
                            break;
                        case "77":
                        case "22":
                            refundStatusTv.setVisibility(View.VISIBLE);
                            refundStatusTv.setText("退款失败");
                            break;
                        case "99":
                            refundStatusTv.setVisibility(View.VISIBLE);
                            refundStatusTv.setText("退款成功");
                            break;
                    }
                }
            }
            // This block runs only when invoicing is on. It can re-show a label that has text, or
            // hide one.
            if (orderEntity.getOmsInvoice() != null && "1".equals(orderEntity.getOmsInvoice().getIsInvoice())) {
                if (!"05".equals(orderStatus) && !"06".equals(orderStatus)) {
                    // Outside statuses "05" and "06", a label with text stays visible.
                    if (!TextUtils.isEmpty(refundStatusTv.getText())) {
                        refundStatusTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In statuses "05" and "06", an invoice in state "0", "1" or "2" hides the
                    // refund label. Any other invoice state leaves a label with text visible.
                    if ("0".equals(orderEntity.getOmsInvoice().getStatus())) {
                        refundStatusTv.setVisibility(View.GONE);
                    } else if ("1".equals(orderEntity.getOmsInvoice().getStatus())) {
                        refundStatusTv.setVisibility(View.GONE);
                    } else if ("2".equals(orderEntity.getOmsInvoice().getStatus())) {
                        refundStatusTv.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(refundStatusTv.getText())) {
                        refundStatusTv.setVisibility(View.VISIBLE);
                    }
                }
                // Promotion items and unpaid statuses "00" and "01" stay without a refund label
                // whatever the invoice state.
                if ("2".equals(item.getPromotionType())) {
                    refundStatusTv.setVisibility(View.GONE);
                }
                if ("00".equals(orderStatus) || "01".equals(orderStatus)) {
                    refundStatusTv.setVisibility(View.GONE);
                }
            }
            // Status "06" hides the label last, after every other rule, whatever was decided
            // above.
            if ("06".equals(orderStatus)) {
                refundStatusTv.setVisibility(View.GONE);
            }
            // Registering the label here is what lets the child-click listener set in the outer
            // convert receive its taps.
            helper.addOnClickListener(R.id.refundStatusTv);
        }
    }
}
