/*
 * Binds coupon records into rows from item_coupon_list. convert picks the amount layout from the
 * record type and resets colours and visibility to the active look. It then repaints the row grey
 * with a stamp when the coupon is used or expired, and fills in the amount, name, validity and
 * scope text. Rows are recycled, so each view a branch can change is set on every bind, not only
 * when it differs. Taps on the use button and the expand arrow go to the adapter's item-child
 * click listener.
 */
package uni.UNI2A0D0ED.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;

/**
 * Starts with an empty list; records arrive later through the base adapter's data methods.
 */
public class CouponListAdapter extends BaseQuickAdapter<CouponInfoEntity, BaseViewHolder> {
    public CouponListAdapter() {
        super(R.layout.item_coupon_list, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponInfoEntity item) {
        ImageView backgroundImg = helper.getView(R.id.backgroundImg);
        ImageView couponStatusImg = helper.getView(R.id.couponStatusImg);
        TextView amountTagTv = helper.getView(R.id.amountTagTv);
        TextView couponAmountTv = helper.getView(R.id.couponAmountTv);
        TextView couponCostTv = helper.getView(R.id.couponCostTv);
        TextView usableTv = helper.getView(R.id.usableTv);
        TextView couponNameTv = helper.getView(R.id.couponNameTv);
        TextView effectiveRulesStrTv = helper.getView(R.id.effectiveRulesStrTv);
        TextView applyTypeTv = helper.getView(R.id.applyTypeTv);
        TextView couponDes = helper.getView(R.id.couponDes);
        ImageView expandImg = helper.getView(R.id.expandImg);

        // Record type "2" shows the cost layout, whose text gets a "折" suffix below; any other
        // type, including null, shows the plain amount layout.
        if ("2".equals(item.getRecordType())) {
            helper.getView(R.id.couponCostLayout).setVisibility(View.VISIBLE);
            helper.getView(R.id.couponAmountLayout).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.couponCostLayout).setVisibility(View.GONE);
            helper.getView(R.id.couponAmountLayout).setVisibility(View.VISIBLE);
        }

        // 恢复默认
        usableTv.setVisibility(View.VISIBLE);
        couponStatusImg.setVisibility(View.GONE);
        // White and translucent white are the active look. They are reapplied on each bind because
        // a recycled row may still carry the grey colours set for a used or expired coupon.
        amountTagTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        couponAmountTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        couponCostTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        couponNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        effectiveRulesStrTv.setTextColor(Color.parseColor("#A6FFFFFF"));
        applyTypeTv.setTextColor(Color.parseColor("#A6FFFFFF"));

        // Status "01" or "04" keeps the red active look; the expand flag decides whether the
        // description shows and whether the white arrow points up or down.
        if ("01".equals(item.getStatus()) || "04".equals(item.getStatus())) {
            backgroundImg.setImageResource(R.mipmap.bg_item_coupon_red);
            if (item.isExpand()) {
                couponDes.setVisibility(View.VISIBLE);
                expandImg.setImageResource(R.mipmap.icon_arrow_white_up);
            } else {
                couponDes.setVisibility(View.GONE);
                expandImg.setImageResource(R.mipmap.icon_arrow_white_down);
            }
        } else {
            // 已使用或已过期
            if ("02".equals(item.getStatus())) {
                // 已使用
                backgroundImg.setImageResource(R.mipmap.bg_item_coupon_gray);
                usableTv.setVisibility(View.GONE);
                couponStatusImg.setVisibility(View.VISIBLE);
                couponStatusImg.setImageResource(R.mipmap.img_coupon_used);

                amountTagTv.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack2));
                couponAmountTv.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack2));
                couponCostTv.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack2));
                couponNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack2));
                effectiveRulesStrTv.setTextColor(Color.parseColor("#73000000"));
                applyTypeTv.setTextColor(Color.parseColor("#73000000"));

                if (item.isExpand()) {
                    couponDes.setVisibility(View.VISIBLE);
                    expandImg.setImageResource(R.mipmap.icon_arrow_black_up);
                } else {
                    couponDes.setVisibility(View.GONE);
                    expandImg.setImageResource(R.mipmap.icon_arrow_black_down);
                }
            } else {
                // 已过期
                backgroundImg.setImageResource(R.mipmap.bg_item_coupon_gray);
                usableTv.setVisibility(View.GONE);
                couponStatusImg.setVisibility(View.VISIBLE);
                couponStatusImg.setImageResource(R.mipmap.img_coupon_expired);

                amountTagTv.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack2));
                couponAmountTv.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack2));
                couponCostTv.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack2));
                couponNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack2));
                effectiveRulesStrTv.setTextColor(Color.parseColor("#73000000"));
                applyTypeTv.setTextColor(Color.parseColor("#73000000"));

                if (item.isExpand()) {
                    couponDes.setVisibility(View.VISIBLE);
                    expandImg.setImageResource(R.mipmap.icon_arrow_black_up);
                } else {
                    couponDes.setVisibility(View.GONE);
                    expandImg.setImageResource(R.mipmap.icon_arrow_black_down);
                }
            }
        }

        // String concatenation renders the amount, and a trailing ".0" is cut so whole values show
        // without decimals, e.g. "5.0" becomes "5" while "5.5" stays as is.
        String money = item.getDeductionAmount() + "";
        if (money.endsWith(".0")) {
            money = money.substring(0, money.length() - 2);
        }
        couponAmountTv.setText(money);
        // Both amount views are filled whatever the record type; only the layout made visible
        // above is seen.
        couponCostTv.setText(money + "折");
        couponNameTv.setText(item.getCouponName());

        // Time type "1" shows fixed text. Any other value builds "start-end" from the first 16
        // characters of each date, so both dates must be non-null and at least 16 characters long
        // or substring throws.
        if ("1".equals(item.getCouponTimeType())) {
            // 领取当日生效
            effectiveRulesStrTv.setText("领取当日生效");
        } else {
            effectiveRulesStrTv.setText(item.getEffectiveStartDate().substring(0, 16) + "-" + item.getEffectiveEndDate().substring(0, 16));
        }

        // 适用商品 1-全部；其余-指定商品
        if ("1".equals(item.getApplyType())) {
            applyTypeTv.setText("全部商品可用");
        } else {
            applyTypeTv.setText("指定商品可用");
        }

        // The description is set even while collapsed, so toggling the expand flag and rebinding
        // only changes its visibility.
        couponDes.setText(item.getCouponDes());

        // 控件点击处理
        helper.addOnClickListener(R.id.usableTv);
        // Both ids route taps to the item-child click listener, where the host tells the use
        // button from the arrow by view id.
        helper.addOnClickListener(R.id.expandImg);

        // 最后一条显示底部视图
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.getView(R.id.bottomView).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.bottomView).setVisibility(View.GONE);
        }
    }

}
