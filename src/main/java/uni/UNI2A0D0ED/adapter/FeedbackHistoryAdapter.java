/*
 * Lists past feedback entries from item_feedback, showing content, time and an optional contact
 * phone. Taps on the check button go to the adapter's item-child click listener.
 */
package uni.UNI2A0D0ED.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.FeedbackHistoryEntity;

public class FeedbackHistoryAdapter extends BaseQuickAdapter<FeedbackHistoryEntity, BaseViewHolder> {

    public FeedbackHistoryAdapter() {
        super(R.layout.item_feedback, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FeedbackHistoryEntity item) {
        helper.setText(R.id.contentTv, item.getContentDesc());
        helper.setText(R.id.timeTv, item.getOptTime());
        // The phone view is hidden when no phone is set and shown again on a later bind when one
        // is, since rows are recycled.
        if (!TextUtils.isEmpty(item.getLinkPhone())) {
            helper.getView(R.id.linkPhoneTv).setVisibility(View.VISIBLE);
            helper.setText(R.id.linkPhoneTv, item.getLinkPhone());
        } else {
            helper.getView(R.id.linkPhoneTv).setVisibility(View.GONE);
        }

        // Registered on every row so the host's item-child click listener receives check taps with
        // the row position.
        helper.addOnClickListener(R.id.checkFeedbackTv);
    }


}
