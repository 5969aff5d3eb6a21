/*
 * Binds gift rows with the prize image and name, exchange time rows, a bottom spacer on the last
 * row and an exchange button. The type passed to the constructor decides whether the exchange
 * button is shown, and the prize's effective end time decides whether the time rows are shown.
 * Rows whose prize or promotion is missing are blanked and return early.
 */
package uni.UNI2A0D0ED.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.MyGiftEntity;

public class MyGiftAdapter extends BaseQuickAdapter<MyGiftEntity, BaseViewHolder> {

    /**
     * Set once at construction; the value 2 enables the exchange button.
     */
    private int type;

    public MyGiftAdapter(int type) {
        super(R.layout.item_my_gift, new ArrayList());
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyGiftEntity entity) {
        // Items missing a prize or promotion get their image and name cleared, and their time rows
        // and exchange button hidden.
        if (entity.getPromotionPrize() == null || entity.getPromotion() == null) {
            ((ImageView) holder.getView(R.id.imageView)).setImageDrawable(null);
            holder.setText(R.id.giftNameTv, "");
            holder.getView(R.id.userTimeTv).setVisibility(View.GONE);
            holder.getView(R.id.activityTimeTv).setVisibility(View.GONE);
            holder.getView(R.id.exchangeTv).setVisibility(View.GONE);
            // Returning here also skips the bottom spacer update and the exchangeTv click
            // registration for this row.
            return;
        }

        ImageView imageView = holder.getView(R.id.imageView);
        // The prize file id is handed to the loader as the image address.
        ILFactory.getLoader().loadNet(imageView, entity.getPromotionPrize().getPrizeFileId(), null);


        holder.setText(R.id.giftNameTv, entity.getPromotionPrize().getPrizeName());


        if (type == 2) {
            holder.getView(R.id.userTimeTv).setVisibility(View.VISIBLE);
            holder.getView(R.id.activityTimeTv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.userTimeTv).setVisibility(View.GONE);
            holder.getView(R.id.activityTimeTv).setVisibility(View.GONE);
        }

        // The time rows are shown with their start and end texts only when the prize's effective
        // end time is non-empty, and hidden otherwise.
        if (!TextUtils.isEmpty(entity.getPromotionPrize().getEffectiveEndTime())) {
            holder.getView(R.id.userTimeTv).setVisibility(View.VISIBLE);
            holder.getView(R.id.activityTimeTv).setVisibility(View.VISIBLE);
            holder.setText(R.id.userTimeTv, "兑换开始时间：" + entity.getPromotionPrize().getEffectiveStartTime());
            holder.setText(R.id.activityTimeTv, "兑换结束时间：" + entity.getPromotionPrize().getEffectiveEndTime());
        } else {
            holder.getView(R.id.userTimeTv).setVisibility(View.GONE);
            holder.getView(R.id.activityTimeTv).setVisibility(View.GONE);
        }

        // Only the last row shows the bottom spacer.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.getView(R.id.bottomView).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.bottomView).setVisibility(View.GONE);
        }

        if (type == 2) {
            holder.getView(R.id.exchangeTv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.exchangeTv).setVisibility(View.GONE);
        }
        // The click is registered whatever the type; it only fires while the button is visible.
        holder.addOnClickListener(R.id.exchangeTv);
    }
}
