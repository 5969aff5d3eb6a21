/*
 * Binds coupon-linked products into the list row layout shared with plain products. Each row has a
 * title with the coupon name in red brackets ahead of the black product name, a price and a tag
 * from the nested product result, and an image that keeps the row's own size. An empty tag is made
 * INVISIBLE, so its space is kept in the row.
 */
package uni.UNI2A0D0ED.adapter;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.LoadCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.CommodityByCouponEntity;
import uni.UNI2A0D0ED.utils.DoubleUtils;

public class CouponCommodityListAdapter extends BaseQuickAdapter<CommodityByCouponEntity, BaseViewHolder> {

    public CouponCommodityListAdapter() {
        super(R.layout.item_commodity_list, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommodityByCouponEntity item) {
        if (item == null) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Both nested objects are read without null checks, so an item missing its coupon info or
        // product result throws here.
        SpannableString saleTypeStr = new SpannableString("【" + item.getNpCouponInfo().getCouponName() + "】");
        saleTypeStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.amountRed)), 0, saleTypeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(saleTypeStr);

        SpannableString nameStr = new SpannableString(item.getClientQueryProdResult().getSpuName());
        nameStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textBlack)), 0, nameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(nameStr);

        TextView titleTv = helper.getView(R.id.titleTv);
        // The builder keeps each appended span, so the single TextView shows both colors.
        titleTv.setText(builder);

        // The price uses the nested product's minimum sale price, the same as in the grid variant.
        helper.setText(R.id.priceTv, DoubleUtils.changeDoubleToTwoString(item.getClientQueryProdResult().getSaleMinPrice()));

        if (TextUtils.isEmpty(item.getClientQueryProdResult().getSpuTags())) {
            helper.getView(R.id.tagTv).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tagTv).setVisibility(View.VISIBLE);
            helper.setText(R.id.tagTv, item.getClientQueryProdResult().getSpuTags());
        }

        ImageView imgageView = helper.getView(R.id.commodityImg);
        // The image URL is passed straight to the loader. No empty or ".mp4" check is made; the
        // view is cleared before loading and only takes a bitmap for the URL it currently shows.
        String imageUrl = item.getClientQueryProdResult().getImageUrl();
        imgageView.setImageDrawable(null);
        imgageView.setTag(R.id.commodityImg, imageUrl);
        ILFactory.getLoader().loadNet(mContext, imageUrl, null, new LoadCallback() {
                @Override
                public void onLoadReady(Bitmap bitmap) {
                    if (TextUtils.equals(imageUrl, (String) imgageView.getTag(R.id.commodityImg))) {
                        imgageView.setImageBitmap(bitmap);
                    }
                }
            });

        // The add-to-cart icon is the only child view of this row registered for click callbacks.
        helper.addOnClickListener(R.id.addCartImg);

    }
}
