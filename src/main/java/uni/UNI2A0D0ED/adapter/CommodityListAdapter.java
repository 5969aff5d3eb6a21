/*
 * Binds products into list rows with a title, price, optional tag and image. An empty tag is made
 * INVISIBLE rather than GONE, so its space stays in the row. The image view's tag holds the
 * current item's URL, and the load callback applies a bitmap only while that tag still matches, so
 * a slow load cannot paint over a recycled row.
 */
package uni.UNI2A0D0ED.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.LoadCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.CommodityEntity;
import uni.UNI2A0D0ED.utils.DoubleUtils;

public class CommodityListAdapter extends BaseQuickAdapter<CommodityEntity, BaseViewHolder> {

    public CommodityListAdapter() {
        super(R.layout.item_commodity_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityEntity item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.titleTv, item.getSpuName());
        helper.setText(R.id.priceTv, DoubleUtils.changeDoubleToTwoString(item.getSaleMinPrice()));

        if (TextUtils.isEmpty(item.getSpuTags())) {
            helper.getView(R.id.tagTv).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tagTv).setVisibility(View.VISIBLE);
            helper.setText(R.id.tagTv, item.getSpuTags());
        }

        ImageView imgageView = helper.getView(R.id.commodityImg);
        final String imageUrl = item.getImageUrl();
        // The tag is set before the branch, so in the placeholder branch it also replaces any
        // earlier URL, and stale callbacks from that URL are ignored.
        imgageView.setTag(R.id.commodityImg, imageUrl);

        if (!TextUtils.isEmpty(item.getImageUrl()) && !item.getImageUrl().endsWith(".mp4")) {
            imgageView.setImageDrawable(null);
            ILFactory.getLoader().loadNet(mContext, imageUrl, null, new LoadCallback() {
                @Override
                public void onLoadReady(Bitmap bitmap) {
                    if (imageUrl.equals(imgageView.getTag(R.id.commodityImg))) {
                        imgageView.setImageBitmap(bitmap);
                    }
                }
            });
        } else {
            // The placeholder is shown for an empty URL or an .mp4 URL, with no bitmap load
            // started.
            imgageView.setImageResource(R.mipmap.img_logo_big);
        }

        helper.addOnClickListener(R.id.addCartImg);
    }
}
