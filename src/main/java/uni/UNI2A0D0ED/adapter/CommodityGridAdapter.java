/*
 * Binds products into two-column grid cells whose image height follows each picture's aspect
 * ratio. Images are loaded as bitmaps through a callback. The view's tag records which URL the
 * cell currently waits for, so a late bitmap meant for a recycled cell is dropped. Cells with no
 * image or an .mp4 URL get a square placeholder, and taps on the add-to-cart icon are routed to
 * the adapter's child-click listener.
 */
package uni.UNI2A0D0ED.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.LoadCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.CommodityEntity;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConvertUtils;
import uni.UNI2A0D0ED.utils.DoubleUtils;

public class CommodityGridAdapter extends BaseQuickAdapter<CommodityEntity, BaseViewHolder> {
    private int screenWidth;

    public CommodityGridAdapter() {
        super(R.layout.item_commodity_grid, new ArrayList<>());
        // The screen width is read once at construction and reused for every cell.
        screenWidth = CommonUtils.getScreenWidth();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommodityEntity item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.titleTv, item.getSpuName());
        helper.setText(R.id.priceTv, DoubleUtils.changeDoubleToTwoString(item.getSaleMinPrice()));

        if (TextUtils.isEmpty(item.getSpuTags())) {
            helper.getView(R.id.tagTv).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tagTv).setVisibility(View.VISIBLE);
            helper.setText(R.id.tagTv, item.getSpuTags());
        }

        ImageView imgageView = helper.getView(R.id.commodityImg);

        // URLs ending in .mp4 go to the placeholder branch instead of the bitmap loader.
        if (!TextUtils.isEmpty(item.getImageUrl()) && !item.getImageUrl().endsWith(".mp4")) {
            imgageView.setTag(R.id.commodityImg, item.getImageUrl());
            imgageView.setImageDrawable(null);
            ILFactory.getLoader().loadNet(mContext, item.getImageUrl(), null, new LoadCallback() {
                @Override
                public void onLoadReady(Bitmap bitmap) {
                    // The bitmap is skipped if the cell has been rebound to another URL since this
                    // load started.
                    if (!item.getImageUrl().equals(imgageView.getTag(R.id.commodityImg))) {
                        return;
                    }
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    imgageView.getLayoutParams().width = ((screenWidth - ConvertUtils.dp2px(30)) / 2);
                    // The cell width is (screen width - 30 dp) / 2, and the height scales by the
                    // bitmap's ratio. On a 1080 px screen at density 3, the width is (1080 - 90) /
                    // 2 = 495, and an 800×600 bitmap gives 495 × 600 / 800 = 371 px.
                    imgageView.getLayoutParams().height = imgageView.getLayoutParams().width * height / width;
                    imgageView.setImageBitmap(bitmap);
                }
            });
        } else {
            // Clearing the tag makes any pending callback for an earlier URL fail its equals
            // check, so the placeholder is not overwritten.
            imgageView.setTag(R.id.commodityImg, null);
            imgageView.getLayoutParams().width = ((screenWidth - ConvertUtils.dp2px(30)) / 2);
            imgageView.getLayoutParams().height = imgageView.getLayoutParams().width;
            imgageView.setImageResource(R.mipmap.img_logo_big);
        }

        helper.addOnClickListener(R.id.addCartImg);
    }
}
