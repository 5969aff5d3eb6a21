/*
 * Binds coupon cards in a coupon list. The isReceive flag chooses between a red card with a
 * receive action and a grey card marked as already received. recordType chooses whether the value
 * shows as a plain amount or as a discount. Each card shows the trimmed value, its validity
 * period, its product scope and a description that opens and closes with the item's expand flag.
 * Clicks on usableTv and expandImg are only registered here and are handled by the outer adapter's
 * child-click listener.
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

public class PopCouponAdapter extends BaseQuickAdapter<CouponInfoEntity, BaseViewHolder> {
    /**
     * Starts empty; each card inflates item_coupon_list.
     */
    public PopCouponAdapter() {
        super(R.layout.item_coupon_list, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponInfoEntity item) {
        ImageView backgroundImg = helper.getView(R.id.backgroundImg);
        TextView amountTagTv = helper.getView(R.id.amountTagTv);
        TextView couponAmountTv = helper.getView(R.id.couponAmountTv);
        TextView couponCostTv = helper.getView(R.id.couponCostTv);
        TextView usableTv = helper.getView(R.id.usableTv);
        TextView couponNameTv = helper.getView(R.id.couponNameTv);
        TextView effectiveRulesStrTv = helper.getView(R.id.effectiveRulesStrTv);
        TextView applyTypeTv = helper.getView(R.id.applyTypeTv);
        TextView couponDes = helper.getView(R.id.couponDes);
        ImageView expandImg = helper.getView(R.id.expandImg);

        // recordType "2" shows the cost layout, where the value reads as a discount with 折
        // appended. Any other value, null included, shows the amount layout. Both text views are
        // filled below either way.
        if ("2".equals(item.getRecordType())) {
            helper.getView(R.id.couponCostLayout).setVisibility(View.VISIBLE);
            helper.getView(R.id.couponAmountLayout).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.couponCostLayout).setVisibility(View.GONE);
            helper.getView(R.id.couponAmountLayout).setVisibility(View.VISIBLE);
        }

        // isReceive "1" draws the red card with white text and the "立即领取" action. Any other value,
        // null included, draws the grey card labelled "已领取".
        if ("1".equals(item.getIsReceive())) {
            backgroundImg.setImageResource(R.mipmap.bg_item_coupon_red);
            amountTagTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            couponAmountTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            couponCostTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            couponNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            effectiveRulesStrTv.setTextColor(Color.parseColor("#A6FFFFFF"));
            applyTypeTv.setTextColor(Color.parseColor("#A6FFFFFF"));

            // The arrow colour follows the card style, while its direction and the description's
            // visibility follow isExpand.
            if (item.isExpand()) {
                couponDes.setVisibility(View.VISIBLE);
                expandImg.setImageResource(R.mipmap.icon_arrow_white_up);
            } else {
                couponDes.setVisibility(View.GONE);
                expandImg.setImageResource(R.mipmap.icon_arrow_white_down);
            }

            usableTv.setText("立即领取");
            usableTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            backgroundImg.setImageResource(R.mipmap.bg_item_coupon_gray);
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

            usableTv.setText("已领取");
            usableTv.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack2));
        }

        // The value is turned into text by concatenation, and a trailing ".0" is dropped. A value
        // that prints as 10.0 shows 10, and 8.5 stays 8.5 (8.5折 in the cost layout).
        String amountStr = item.getDeductionAmount() + "";
        if (amountStr.endsWith(".0")) {
            amountStr = amountStr.substring(0, amountStr.length() - 2);
        }

        couponAmountTv.setText(amountStr);
        couponCostTv.setText(amountStr + "折");


        couponNameTv.setText(item.getCouponName());
        // couponTimeType "1" means valid from the day of receiving. Otherwise the first 16
        // characters of the start and end dates are joined with a hyphen, so both strings must be
        // at least 16 characters long.
        if ("1".equals(item.getCouponTimeType())) {
            effectiveRulesStrTv.setText("领取当日生效");
        } else {
            effectiveRulesStrTv.setText(item.getEffectiveStartDate().substring(0, 16) + "-"
                    + item.getEffectiveEndDate().substring(0, 16));
        }

        // applyType "1" means every product; any other value means selected products only.
        if ("1".equals(item.getApplyType())) {
            applyTypeTv.setText("全部商品可用");
        } else {
            applyTypeTv.setText("指定商品可用");
        }

        couponDes.setText(item.getCouponDes());

        helper.addOnClickListener(R.id.usableTv);
        helper.addOnClickListener(R.id.expandImg);

        // bottomView appears only under the last card; mData is the same list getData returns.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.getView(R.id.bottomView).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.bottomView).setVisibility(View.GONE);
        }
    }
}
