/*
 * Shows one row per promotion of a product, with the promotion type text as the tag and the
 * promotion name as the title.
 */
package uni.UNI2A0D0ED.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.PromotionEntity;

/**
 * A product's promotions: type tag and name per row.
 */
public class ActivityListAdapter extends BaseQuickAdapter<PromotionEntity, BaseViewHolder> {

    public ActivityListAdapter() {
        super(R.layout.item_activity_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionEntity item) {
        // The type label comes ready-made from the entity; no mapping is done here.
        helper.setText(R.id.activityTagTv, item.getPromotionTypeStr());
        helper.setText(R.id.activityTitleTv, item.getPromotionName());
    }
}
