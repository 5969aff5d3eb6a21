/*
 * Binds coupon rows in the coupon picker for an order, formats the amount and the rule text
 * according to the coupon type, and marks the row whose adapter position equals the preselected
 * index.
 */
package uni.UNI2A0D0ED.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;

public class OrderChooseCouponAdapter extends BaseQuickAdapter<CouponInfoEntity, BaseViewHolder> {
  /**
   * Fixed at construction; the adapter has no way to change it afterwards.
   */
  private int selectedPosition;

  public OrderChooseCouponAdapter(List<CouponInfoEntity> data, int selected) {
    super(R.layout.item_order_choose_coupon, data);
    selectedPosition = selected;
  }

  @Override
  protected void convert(@NonNull BaseViewHolder holder, CouponInfoEntity bean) {
    // The price text shows the raw number, while the later texts use the trimmed form.
    holder.setText(R.id.couponPriceTv, bean.getDeductionAmount() + "");
    holder.setText(R.id.couponNameTv, bean.getCouponName());
    String deductionAmount = bean.getDeductionAmount() + "";
    // Drops a trailing ".0" from the amount, so 8.0 becomes "8" while 8.5 stays "8.5".
    if (deductionAmount.endsWith(".0")) {
      deductionAmount = deductionAmount.substring(0, deductionAmount.length() - 2);
    }
    // Record type "2" shows the amount as a discount rate with a threshold or no-threshold
    // description. Any other type shows the amount block instead.
    if ("2".equals(bean.getRecordType())) {//折扣券
      holder.getView(R.id.couponCostTv).setVisibility(View.VISIBLE);
      holder.getView(R.id.couponAmountLayout).setVisibility(View.GONE);
      holder.setText(R.id.couponCostTv, deductionAmount + "折");
      if (bean.getFullMinusCondition() > 0) {
        holder.setText(R.id.couponDesTv, "订单满" + bean.getFullMinusCondition()
            + "元享" + deductionAmount + "折优惠");
      } else {
        holder.setText(R.id.couponDesTv, "无门槛" + deductionAmount + "折优惠券");
      }
    } else {//普通券
      holder.getView(R.id.couponCostTv).setVisibility(View.GONE);
      holder.getView(R.id.couponAmountLayout).setVisibility(View.VISIBLE);
      // Threshold "1" means no minimum and "2" means spend-over-minimum. Any other value leaves
      // the description as last bound on this view.
      if ("1".equals(bean.getApplicableThreshold())) {
        holder.setText(R.id.couponDesTv, "无门槛优惠券立减" + deductionAmount);
      } else if ("2".equals(bean.getApplicableThreshold())) {
        holder.setText(R.id.couponDesTv, "满" + bean.getFullMinusCondition() +
            "减" + deductionAmount);
      }
    }


    if ("1".equals(bean.getCouponTimeType())) {
      holder.setText(R.id.couponTimeTv, "领取当日生效");
    } else if ("2".equals(bean.getCouponTimeType())) {
      // Keeps the first 16 characters of each date string, so both dates must be at least that
      // long.
      holder.setText(R.id.couponTimeTv, bean.getEffectiveStartDate().substring(0, 16) + "至"
          + bean.getEffectiveEndDate().substring(0, 16));
    }
    if (holder.getAdapterPosition() == selectedPosition) {
      holder.getView(R.id.selectImg).setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the mark's space, so rows line up whether selected or
      // not.
      holder.getView(R.id.selectImg).setVisibility(View.INVISIBLE);
    }
  }
}
