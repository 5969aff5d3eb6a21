/*
 * Binds notice message rows with an icon chosen by message type and read state, the send time, the
 * title and the content. The time label is hidden when the previous item's send time shares the
 * same ten-character prefix, and a bottom spacer appears only on the last row.
 */
package uni.UNI2A0D0ED.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.MessageSaleEntity;

public class MessageNoticeAdapter extends BaseQuickAdapter<MessageSaleEntity, BaseViewHolder> {

    public MessageNoticeAdapter() {
        super(R.layout.item_message_notice, new ArrayList());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MessageSaleEntity entity) {
        ImageView iconImg = holder.getView(R.id.iconImg);
        // Message type "3" uses the speaker icons and any other type uses the ring icons; within
        // each, read flag "0" picks the red icon and any other value the gray one. Both fields
        // must be non-null, because equals is called on them.
        if (entity.getMessageType().equals("3")) {
            if (entity.getReadFlag().equals("0")) {
                iconImg.setImageResource(R.mipmap.icon_notice_speaker_red);
            } else {
                iconImg.setImageResource(R.mipmap.icon_notice_speaker_gray);
            }
        } else {
            if (entity.getReadFlag().equals("0")) {
                iconImg.setImageResource(R.mipmap.icon_notice_ring_red);
            } else {
                iconImg.setImageResource(R.mipmap.icon_notice_ring_gray);
            }
        }

        holder.setText(R.id.timeTv, entity.getSendTime());
        holder.setText(R.id.titleTv, entity.getTitle());
        holder.setText(R.id.contentTv, entity.getContent());


        // The label shows the full send time, but grouping compares only the first ten characters
        // against the previous item; it is reset to visible first because holders are recycled.
        holder.getView(R.id.timeTv).setVisibility(View.VISIBLE);
        if (holder.getAdapterPosition() > 0) {
            if (getData().get(holder.getAdapterPosition()).getSendTime().substring(0, 10)
                    .equals(getData().get(holder.getAdapterPosition() - 1).getSendTime().substring(0, 10))) {
                holder.getView(R.id.timeTv).setVisibility(View.GONE);
            }
        }

        // Only the last row shows the bottom spacer.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.getView(R.id.bottomView).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.bottomView).setVisibility(View.GONE);
        }
    }

}
