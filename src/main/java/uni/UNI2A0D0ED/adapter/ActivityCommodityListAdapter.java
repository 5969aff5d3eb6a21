/*
 * Binds each promotion product's title, price, tag and image into a list row, and registers the
 * cart icon as a clickable child view. Rows start empty and are filled by the adapter's data
 * methods.
 */
package uni.UNI2A0D0ED.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.ActivityCommodityEntity;
import uni.UNI2A0D0ED.utils.DoubleUtils;

/**
 * The products of one promotion, in the product list's row; the cart icon is a child click.
 */
public class ActivityCommodityListAdapter extends BaseQuickAdapter<ActivityCommodityEntity, BaseViewHolder> {

    public ActivityCommodityListAdapter() {
        super(R.layout.item_commodity_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityCommodityEntity item) {
        ActivityCommodityEntity.ClientQueryProdResultBean prod = item.getClientQueryProdResult();
        // A row without product data is left as it was. A recycled view can then keep the previous
        // row's content.
        if (prod == null) {
            return;
        }
        helper.setText(R.id.titleTv, prod.getSpuName());
        // The minimum sale price is shown through DoubleUtils, which formats it as two-place text.
        helper.setText(R.id.priceTv, DoubleUtils.changeDoubleToTwoString(prod.getSaleMinPrice()));
        // The tag view is hidden when there is no tag, but its text is still set to that value.
        helper.setVisible(R.id.tagTv, !TextUtils.isEmpty(prod.getSpuTags()));
        helper.setText(R.id.tagTv, prod.getSpuTags());
        ImageView imageView = helper.getView(R.id.commodityImg);
        // Video URLs ending in .mp4 are not loaded as images, and an empty URL is not loaded
        // either; both cases show the bundled logo instead.
        if (!TextUtils.isEmpty(prod.getImageUrl()) && !prod.getImageUrl().endsWith(".mp4")) {
            ILFactory.getLoader().loadNet(imageView, prod.getImageUrl(), null);
        } else {
            imageView.setImageResource(R.mipmap.img_logo_big);
        }
        // Makes taps on the cart icon reach the adapter's child-click listener instead of the row
        // click.
        helper.addOnClickListener(R.id.addCartImg);
    }
}
