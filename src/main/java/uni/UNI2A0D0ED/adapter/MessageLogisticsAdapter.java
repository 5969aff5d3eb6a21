/*
 * Binds logistics message rows, showing a date header only on the first of consecutive messages
 * that share a date prefix. Each row also shows an unread dot, the message text, a product image
 * with a placeholder fallback, the product name, unit and quantity, and a bottom spacer on the
 * last row.
 */
package uni.UNI2A0D0ED.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.MessageLogisticsEntity;

public class MessageLogisticsAdapter extends BaseQuickAdapter<MessageLogisticsEntity, BaseViewHolder> {

    public MessageLogisticsAdapter() {
        super(R.layout.item_message_logistics, new ArrayList<MessageLogisticsEntity>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MessageLogisticsEntity entity) {
        TextView dateTv = holder.getView(R.id.dateTv);
        // The header is reset to visible first, because a recycled holder may still have it hidden
        // from an earlier row.
        dateTv.setVisibility(View.VISIBLE);
        // sendTime must have at least ten characters; only that prefix is shown and compared
        // against the previous item.
        dateTv.setText(entity.getSendTime().substring(0, 10));
        if (mData.size() > 1) {
            if (holder.getAdapterPosition() > 0) {
                // The header is hidden when the previous item has the same ten-character prefix,
                // so a run of same-day messages shows one header on its first row.
                if (entity.getSendTime().substring(0, 10).equals(getItem(holder.getAdapterPosition() - 1).getSendTime().substring(0, 10))) {
                    dateTv.setVisibility(View.GONE);
                }
            }
        }

        // A read flag of "1" hides the red dot; any other value, including null, shows it.
        if ("1".equals(entity.getReadFlag())) {
            holder.getView(R.id.redDotImg).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.redDotImg).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.contentTv, entity.getContent());

        ImageView imageView = holder.getView(R.id.imageView);
        // An empty or null file URL shows the bundled logo instead of loading an image.
        if (!TextUtils.isEmpty(entity.getFileUrl())) {
            ILFactory.getLoader().loadNet(imageView, entity.getFileUrl(), null);
        } else {
            imageView.setImageResource(R.mipmap.img_logo_big);
        }

        holder.setText(R.id.commodityNameTv, entity.getProdName());
        holder.setText(R.id.spuUnitTv, entity.getSpuUnit());
        // The quantity is shown with an "x" prefix, for example "x3".
        holder.setText(R.id.commodityNumTv, "x" + entity.getBuyQuantity());

        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.getView(R.id.bottomView).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.bottomView).setVisibility(View.GONE);
        }
    }

}
