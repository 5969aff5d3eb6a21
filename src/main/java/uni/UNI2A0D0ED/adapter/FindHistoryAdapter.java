/*
 * Shows each saved search keyword as one text row from item_find_history, starting from an empty
 * list that is filled later.
 */
package uni.UNI2A0D0ED.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.FindHistoryKeyEntity;

public class FindHistoryAdapter extends BaseQuickAdapter<FindHistoryKeyEntity, BaseViewHolder> {

    public FindHistoryAdapter() {
        super(R.layout.item_find_history, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FindHistoryKeyEntity item) {
        helper.setText(R.id.textView, item.getKeyword());
    }

}
