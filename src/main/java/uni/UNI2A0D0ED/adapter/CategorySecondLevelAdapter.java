/*
 * Binds second-level category names as text rows whose style follows each entry's selected flag.
 * Selected rows get the highlight color, a white background and fake bold; the others get black
 * text on a light grey background.
 */
package uni.UNI2A0D0ED.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.CategoryEntity;
import uni.UNI2A0D0ED.utils.CommonUtils;

public class CategorySecondLevelAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public CategorySecondLevelAdapter() {
        super(R.layout.item_category_second_level, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryEntity item) {
        TextView textView = helper.getView(R.id.secondLevelTv);
        if (item.isSelected()) {
            textView.setTextColor(ContextCompat.getColor(CommonUtils.getContext(), R.color.tabSelect));
            textView.setBackgroundColor(ContextCompat.getColor(CommonUtils.getContext(), R.color.white));
            // Both branches set text color, background and boldness, so a recycled row never keeps
            // the look of the entry it showed before.
            textView.getPaint().setFakeBoldText(true);
        } else {
            textView.setTextColor(ContextCompat.getColor(CommonUtils.getContext(), R.color.textBlack));
            textView.setBackgroundColor(0xfff5f5f5);
            textView.getPaint().setFakeBoldText(false);
        }
        textView.setText(item.getCatName());
    }
}
