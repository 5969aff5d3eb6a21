/*
 * Binds products returned with a coupon into the same grid cell layout used for plain products.
 * The title joins the coupon name in red brackets to the product name in black, and the price, tag
 * and image come from the nested product result. The image height follows the bitmap's aspect
 * ratio once it loads. The URL stored in the view's tag lets a late callback detect that the cell
 * was rebound.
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
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConvertUtils;
import uni.UNI2A0D0ED.utils.DoubleUtils;

public class CouponCommodityGridAdapter extends BaseQuickAdapter<CommodityByCouponEntity, BaseViewHolder> {
    private int screenWidth;

    public CouponCommodityGridAdapter() {
        super(R.layout.item_commodity_grid, new ArrayList<>());
        screenWidth = CommonUtils.getScreenWidth();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommodityByCouponEntity item) {
        if (item == null) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // getNpCouponInfo and getClientQueryProdResult are dereferenced without checks, so every
        // item must carry both parts. The brackets sit inside the red span; a coupon named X gives
        // a red 【X】 directly followed by the black product name.
        SpannableString saleTypeStr = new SpannableString("【" + item.getNpCouponInfo().getCouponName() + "】");
        saleTypeStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.amountRed)), 0, saleTypeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(saleTypeStr);

        SpannableString nameStr = new SpannableString(item.getClientQueryProdResult().getSpuName());
        // Each span covers its whole string and is exclusive at both ends, so text appended after
        // it by the builder does not take on its color.
        nameStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textBlack)), 0, nameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(nameStr);

        TextView titleTv = helper.getView(R.id.titleTv);
        titleTv.setText(builder);

        helper.setText(R.id.priceTv, DoubleUtils.changeDoubleToTwoString(item.getClientQueryProdResult().getSaleMinPrice()));

        if (TextUtils.isEmpty(item.getClientQueryProdResult().getSpuTags())) {
            helper.getView(R.id.tagTv).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tagTv).setVisibility(View.VISIBLE);
            helper.setText(R.id.tagTv, item.getClientQueryProdResult().getSpuTags());
        }

        ImageView imgageView = helper.getView(R.id.commodityImg);
        // The URL is not checked for emptiness or ".mp4" here, unlike CommodityGridAdapter. The
        // previous image is cleared instead of showing a placeholder.
        String imageUrl = item.getClientQueryProdResult().getImageUrl();
        imgageView.setImageDrawable(null);
        // Storing the URL as the tag lets the callback tell whether the view still belongs to this
        // item when the bitmap arrives.
        imgageView.setTag(R.id.commodityImg, imageUrl);
        ILFactory.getLoader().loadNet(mContext, imageUrl, null, new LoadCallback() {
                @Override
                public void onLoadReady(Bitmap bitmap) {
                    // TextUtils.equals treats two nulls as equal, so a null URL passes this check
                    // if the loader calls back for it.
                    if (!TextUtils.equals(imageUrl, (String) imgageView.getTag(R.id.commodityImg))) {
                        return;
                    }
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    imgageView.getLayoutParams().width = ((screenWidth - ConvertUtils.dp2px(30)) / 2);
                    // The sizing is the same as in the plain grid: the width is (screen - 30 dp) /
                    // 2 and the height is width × h / w. A 495 px width and a 600×900 bitmap give
                    // 742 px.
                    imgageView.getLayoutParams().height = imgageView.getLayoutParams().width * height / width;
                    imgageView.setImageBitmap(bitmap);
                }
            });

        // Only the add-to-cart icon is registered for child clicks, and the adapter's child-click
        // listener receives this cell's position.
        helper.addOnClickListener(R.id.addCartImg);
    }
}
