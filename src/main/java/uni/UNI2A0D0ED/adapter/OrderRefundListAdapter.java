/*
 * Binds a list of refund records, one row per refund, each with a nested list of the refunded
 * goods. convert picks the status text and an optional action button from the order and
 * circulation status codes, then fills the refund id, goods count and amount. It also builds a
 * fresh inner RefundItemAdapter for that row's goods. Tapping any goods line opens the refund
 * detail screen for the enclosing refund. Clicks on goDetailTv and cancelTv are only registered
 * here and are handled by the outer adapter's child-click listener.
 */
package uni.UNI2A0D0ED.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.OrderRefundEntity;
import uni.UNI2A0D0ED.ui.order.RefundDetailActivity;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.ListUtil;

/**
 * 退款列表
 */
public class OrderRefundListAdapter extends BaseQuickAdapter<OrderRefundEntity, BaseViewHolder> {
    /**
     * Starts with an empty ArrayList so data can be set or appended later; each row inflates
     * item_order_refund.
     */
    public OrderRefundListAdapter() {
        super(R.layout.item_order_refund, new ArrayList<>());
    }

    /**
     * Binds one refund row. The status text and action button are cleared first, and are filled
     * only when the order is present and its status and type match none of the three listed codes.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderRefundEntity item) {
        // Row views are recycled, so the text and button are reset before any branch runs;
        // otherwise a row could keep the status or button of the refund it showed before.
        TextView refundStatusTv = helper.getView(R.id.refundStatusTv);
        refundStatusTv.setText("");
        helper.getView(R.id.cancelTv).setVisibility(View.GONE);
        if (item.getOmsOrder() != null) {
            if (!"00".equals(item.getOmsOrder().getOrderStatus())
                    && !"T06".equals(item.getOmsOrder().getOrderType())
                    && !"01".equals(item.getOmsOrder().getOrderStatus())) {
                // With no circulation status, the row only reads "退款" and cancelTv stays
                // hidden.
                if (!TextUtils.isEmpty(item.getOmsOrderRefund().getCirculationStatus())) {
                    // Shows the label that comes with the circulation status, then hides cancelTv
                    // again so only the switch below can reveal it.
                    refundStatusTv.setText(item.getOmsOrderRefund().getCirculationStatusStr());
                    TextView cancelTv = helper.getView(R.id.cancelTv);
                    cancelTv.setVisibility(View.GONE);
                    // Codes "03" and "12" show a red re-apply button only when isCanCreateRefund
                    // is true. Code "01" always shows a grey revoke button. Any other code leaves
                    // the button hidden.
                    switch (item.getOmsOrderRefund().getCirculationStatus()) {
                        case "03":
                        case "12":
                            if (item.isCanCreateRefund()) {//是否允许第二次退款
                                cancelTv.setVisibility(View.VISIBLE);
                                cancelTv.setBackgroundResource(R.drawable.bg_order_list_red_btn);
                                cancelTv.setTextColor(Color.parseColor("#FF440A"));
                                cancelTv.setText("再次申请");
                            }
                            break;
                        case "01":
                            cancelTv.setVisibility(View.VISIBLE);
                            cancelTv.setBackgroundResource(R.drawable.bg_order_list_gray_btn);
                            cancelTv.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack));
                            cancelTv.setText("撤销申请");
                            break;
                    }
                } else {
                    refundStatusTv.setText("退款");
                }
            }
        }
        // The id, count and amount are filled on every row, whatever the status branch above
        // decided.
        helper.setText(R.id.orderRefundIdTv, item.getOmsOrderRefund().getOrderRefundId());

        // The count is the number of goods entries, not the sum of their quantities; two entries
        // bought as x3 and x1 show 2.
        helper.setText(R.id.commodityCountTv, item.getSpuResultInfoList().size() + "");
        // Appending to an empty string turns the count into text; setText with an int would be
        // read as a string resource id.
        helper.setText(R.id.refundAmountTv, DoubleUtils.changeDoubleToTwoString(item.getOmsOrderRefund().getRefundAmount()));

        // bottomView is hidden first and shown only on the last row, because rows are recycled;
        // with 5 refunds only position 4 shows it.
        helper.getView(R.id.bottomView).setVisibility(View.GONE);
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.bottomView).setVisibility(View.VISIBLE);
        }

        // A new inner adapter and layout manager are made on every bind, so a reused RecyclerView
        // always shows this row's goods.
        RefundItemAdapter refundItemAdapter = new RefundItemAdapter(item.getSpuResultInfoList());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(refundItemAdapter);
        refundItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter2, View view, int position) {
                // The position is read from the holder when the click happens, not captured at
                // bind time, so the refund currently in the row is used; getItem gives null for a
                // position outside the data, and then nothing opens.
                OrderRefundEntity refund = getItem(helper.getAdapterPosition());
                if (refund == null) {
                    return;
                }
                // mContext is cast to Activity, so the adapter must be attached within an
                // Activity; the detail screen gets the refund id under the key orderRefundId.
                Router.newIntent((Activity) mContext)
                        .to(RefundDetailActivity.class)
                        .putString("orderRefundId", refund.getOmsOrderRefund().getOrderRefundId())
                        .launch();
            }
        });

        // Both child views are forwarded to the outer adapter's item-child click listener;
        // cancelTv is registered even while hidden.
        helper.addOnClickListener(R.id.goDetailTv);
        helper.addOnClickListener(R.id.cancelTv);
    }

    /**
     * Binds one refunded goods line: image, name, price, spec text, bought quantity and a
     * promotion tag.
     */
    private class RefundItemAdapter extends BaseQuickAdapter<OrderRefundEntity.SpuResultInfoListBean, BaseViewHolder> {
        public RefundItemAdapter(List<OrderRefundEntity.SpuResultInfoListBean> data) {
            super(R.layout.item_refund_list_commodity, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, OrderRefundEntity.SpuResultInfoListBean item) {
            ImageView imageView = helper.getView(R.id.commodityImg);

            // An empty image URL falls back to the app logo, so a recycled line never keeps the
            // previous goods image.
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                ILFactory.getLoader().loadNet(imageView, item.getImgUrl(), null);
            } else {
                imageView.setImageResource(R.mipmap.img_logo_big);
            }

            helper.setText(R.id.spuNameTv, item.getSpuName());
            helper.setText(R.id.priceTv, "¥" + DoubleUtils.changeDoubleToTwoString(item.getTotelAmtAct()));
            // expInfo is expected to hold skuReduceStorage. Empty info or a missing key counts as 0.
            JSONObject expInfo = JSON.parseObject(item.getExpInfo());
            int skuReduceStorage = expInfo == null ? 0 : expInfo.getIntValue("skuReduceStorage");
            // Only the first skuProps entry's propValueName is shown. A skuReduceStorage above 1
            // is appended as a multiplier, so name A with storage 3 gives "规格：A*3", while 0 or 1
            // shows the name alone. With no props the spec falls back to spuUnit.
            JSONArray jsonArray = JSON.parseArray(item.getSkuProps());
            if (!ListUtil.isEmpty(jsonArray)) {
                if (skuReduceStorage > 1) {
                    helper.setText(R.id.spuUnitTv, "规格：" + jsonArray.getJSONObject(0).getString("propValueName") + "*" + skuReduceStorage);
                } else {
                    helper.setText(R.id.spuUnitTv, "规格：" + jsonArray.getJSONObject(0).getString("propValueName"));
                }
            } else {
                helper.setText(R.id.spuUnitTv, "规格：" + item.getSpuUnit());
            }

            helper.setText(R.id.countTv, "x" + item.getBuyQuantity());

            // The tag shows only for promotion type "2"; it is set both ways because lines are
            // recycled.
            if ("2".equals(item.getPromotionType())) {
                helper.getView(R.id.prodsTagTv).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.prodsTagTv).setVisibility(View.GONE);
            }
        }
    }
}
