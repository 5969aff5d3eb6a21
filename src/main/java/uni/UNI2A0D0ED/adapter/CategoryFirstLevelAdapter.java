/*
 * Binds first-level category entries into item cells whose width is the screen width divided by
 * the item count, capped at five, so up to five cells share one screen width. Each cell loads the
 * category image from the network, or shows a bundled logo when the image URL is empty. The name
 * is tinted with the highlight color when the entry's selected flag is set and black otherwise.
 */
package uni.UNI2A0D0ED.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.CategoryEntity;
import uni.UNI2A0D0ED.utils.CommonUtils;

public class CategoryFirstLevelAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public CategoryFirstLevelAdapter() {
        super(R.layout.item_category_first_level, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryEntity item) {
        LinearLayout rootView = helper.getView(R.id.rootView);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The divisor is at least 1 while convert runs, since the bound item is in mData. With
        // integer division, 3 items on a 1080 px screen give 360 px cells, and 8 items give 1080 /
        // 5 = 216 px.
        int layoutWidth = Math.min(mData.size(), 5);
        layoutParams.width = CommonUtils.getScreenWidth() / layoutWidth;
        rootView.setLayoutParams(layoutParams);

        ImageView imageView = helper.getView(R.id.imageView);
        if (!TextUtils.isEmpty(item.getCatImg())) {
            ILFactory.getLoader().loadNet(imageView, item.getCatImg(), null);
        } else {
            imageView.setImageResource(R.mipmap.img_wuliangye_logo);
        }

        TextView textView = helper.getView(R.id.textView);
        textView.setText(item.getCatName());

        if (item.isSelected()) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.tabSelect));
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack));
        }
    }
}
