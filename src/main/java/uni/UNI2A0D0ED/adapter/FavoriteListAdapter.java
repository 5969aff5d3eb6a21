/*
 * Shows favourite products in a grid from item_favorite_grid, with title, price, picture, a
 * selection icon in manage mode and a status label. Pictures load as bitmaps through a callback.
 * Each ImageView is tagged with the URL it waits for, so a late result for a recycled cell is
 * dropped. setManageType switches every cell between the browse and manage look, and taps on the
 * cart and selection icons go to the item-child click listener.
 */
package uni.UNI2A0D0ED.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.LoadCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.FavoriteEntity;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConvertUtils;

public class FavoriteListAdapter extends BaseQuickAdapter<FavoriteEntity, BaseViewHolder> {
    /**
     * When true, every cell shows its selection icon.
     */
    private boolean manageType = false;
    /**
     * Read once in the constructor and used to size each picture to half of a two-column width.
     */
    private int screenWidth = 0;

    public FavoriteListAdapter() {
        super(R.layout.item_favorite_grid, new ArrayList<>());
        screenWidth = CommonUtils.getScreenWidth();
    }

    public void setManageType(boolean manageType) {
        this.manageType = manageType;
        // Rebinds all rows so each cell's icon visibility follows the new mode.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FavoriteEntity item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.titleTv, item.getSpuName());
        // An empty or null price shows "0".
        helper.setText(R.id.priceTv, TextUtils.isEmpty(item.getSaleMinPrice()) ? "0" : item.getSaleMinPrice());
        final ImageView commodityImg = helper.getView(R.id.commodityImg);
        final String imageUrl = item.getIamgeUrl();
        // The tag records which URL this cell now waits for; the callback below compares against
        // it.
        commodityImg.setTag(R.id.commodityImg, imageUrl);
        ILFactory.getLoader().loadNet(mContext, imageUrl, null, new LoadCallback() {
            @Override
            public void onLoadReady(Bitmap resource) {
                // A recycled cell may have been rebound to another product before this load
                // finished; if its tag no longer matches, the bitmap is discarded.
                if (!TextUtils.equals(imageUrl, (String) commodityImg.getTag(R.id.commodityImg))) {
                    return;
                }
                int oldWidth = resource.getWidth();
                int oldHeight = resource.getHeight();
                // Width is half of the screen width minus 30dp, and height keeps the bitmap's
                // aspect ratio. For example, a 1080px screen with 30dp equal to 90px gives (1080 -
                // 90) / 2 = 495, and an 800 x 1200 bitmap then gets 495 * 1200 / 800 = 742 in
                // integer steps.
                commodityImg.getLayoutParams().width = (screenWidth - ConvertUtils.dp2px(30)) / 2;
                commodityImg.getLayoutParams().height = (screenWidth - ConvertUtils.dp2px(30)) / 2 * oldHeight / oldWidth;
                commodityImg.setImageBitmap(resource);
            }
        });

        ImageView favoriteIconImg = helper.getView(R.id.favoriteIconImg);
        if (manageType) {
            favoriteIconImg.setVisibility(View.VISIBLE);
        } else {
            favoriteIconImg.setVisibility(View.GONE);
        }

        // The icon image follows isChecked even while hidden, so it is already correct when manage
        // mode is switched on.
        if (item.isChecked()) {
            favoriteIconImg.setImageResource(R.mipmap.img_favorite_selected);
        } else {
            favoriteIconImg.setImageResource(R.mipmap.img_favorite_not_selected);
        }

        // 商品状态 2-下架 3-失效
        final TextView statusTv = helper.getView(R.id.statusTv);
        // States "2" and "3" show their label text; any other state, null included, hides the
        // label.
        if ("2".equals(item.getState())) {
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setText("已下架");
        } else if ("3".equals(item.getState())) {
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setText("已失效");
        } else {
            statusTv.setVisibility(View.GONE);
        }

        // 控件点击处理
        helper.addOnClickListener(R.id.addCartImg);
        helper.addOnClickListener(R.id.favoriteIconImg);
    }
}
