/*
 * Shows a refund record's flow history as a centered popup list, capped at 80% of the screen
 * width. The constructor only stores the order type and the list of flow entries. The overridden
 * j() finds the RecyclerView, gives it a vertical LinearLayoutManager and attaches an adapter
 * built on that list. For each entry, the adapter fills in the time, the status label, an optional
 * description and the step text, and hides the bottom connector view on the last row.
 * getHistoryName turns status codes into labels, and the stored order type picks alternative
 * wording for some codes.
 */
package uni.UNI2A0D0ED.widget.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.RefundDetailEntity;
import uni.UNI2A0D0ED.utils.CommonUtils;

public class RefundHistoryDialog extends CenterPopupView {
    private RecyclerView recyclerView;
    private RefundHistoryAdapter adapter;
    private List<RefundDetailEntity.OrderRefundFlowListBean> historyList;
    /**
     * Compared against "T05" in getHistoryName to pick the alternative wording for codes 01, 77,
     * 88 and 99.
     */
    private String orderType;

    public RefundHistoryDialog(@NonNull Context context, String orderType,
                               List<RefundDetailEntity.OrderRefundFlowListBean> historyList) {
        super(context);
        this.historyList = historyList;
        this.orderType = orderType;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_refund_history;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup at 80% of the screen width; for example, a 1080 px screen gives 864.
        return (int) (CommonUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected void j() {
        super.j();
        recyclerView = findViewById(R.id.recyclerView);

        // Rows appear in the order of historyList; nothing here sorts them.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RefundHistoryAdapter(historyList);
        recyclerView.setAdapter(adapter);

    }

    private class RefundHistoryAdapter extends BaseQuickAdapter<RefundDetailEntity.OrderRefundFlowListBean, BaseViewHolder>{

        public RefundHistoryAdapter(@Nullable List<RefundDetailEntity.OrderRefundFlowListBean> data) {
            super(R.layout.item_refund_history,data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, RefundDetailEntity.OrderRefundFlowListBean item) {
            helper.setText(R.id.refundTimeTv,item.getOperationOn());
            // The empty check also rules out null, which matters because getHistoryName switches
            // on the string; codes with no matching case yield an empty label.
            if (!TextUtils.isEmpty(item.getApplicationStatus())) {
                helper.setText(R.id.refundTypeTv, getHistoryName(item.getApplicationStatus()));
            }
            if (!TextUtils.isEmpty(item.getOperationDesc())) {
                // Both branches set visibility because row views are reused, so a row without a
                // description must hide what an earlier row showed; GONE removes the line instead
                // of leaving a blank gap.
                helper.getView(R.id.refundDescriptionTv).setVisibility(View.VISIBLE);
                helper.setText(R.id.refundDescriptionTv,"描述："+item.getOperationDesc());
            } else {
                helper.getView(R.id.refundDescriptionTv).setVisibility(View.GONE);
            }
            // Only operation type "1" gets the status prefix; any other value, null included,
            // shows the status name as is.
            if ("1".equals(item.getOperationType())) {
                helper.setText(R.id.refundStepTv,"状态："+item.getStatusName());
            } else {
                helper.setText(R.id.refundStepTv,item.getStatusName());
            }
            // The last row hides bottomView; with 3 entries, position 2 hides it while positions 0
            // and 1 show it.
            if (helper.getAdapterPosition() == (getData().size()-1)) {
                helper.getView(R.id.bottomView).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.bottomView).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据状态获取状态名称
     */
    private String getHistoryName(String historyType) {
        String name = "";
        // Codes 14 and 16 share one label, and 15 falls through to 17's label.
        switch (historyType) {
            case "01":
                if ("T05".equals(orderType)) {
                    name = "用户申请退货";
                } else {
                    name = "买家申请退款";
                }
                break;
            case "02":
                name = "平台退款中";
                break;
            case "03":
                name = "买家撤销申请";
                break;
            case "04":
                name = "买家退货给商户";
                break;
            case "11":
                name = "客服回复";
                break;
            case "12":
                name = "客服拒绝";
                break;
            case "14":
                name = "仓库确认退货";
                break;
            case "15":
            case "17":
                name = "仓库拒绝退货";
                break;
            case "16":
                name = "仓库确认退货";
                break;
            case "77":
                if ("T05".equals(orderType)) {
                    name = "售后失败";
                } else {
                    name = "退款失败";
                }
                break;
            case "88":
                if ("T05".equals(orderType)) {
                    name = "售后中";
                } else {
                    name = "退款中";
                }
                break;
            case "99":
                if ("T05".equals(orderType)) {
                    name = "售后完成";
                } else {
                    name = "退款成功";
                }
                break;
            // Unknown codes return an empty string, which convert then puts in the type view as
            // blank text.
            default:
                name = "";
                break;
        }
        return name;
    }
}
