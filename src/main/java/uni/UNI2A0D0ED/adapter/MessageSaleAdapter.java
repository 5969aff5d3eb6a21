/*
 * Binds promotion message rows: an image resized to the screen width minus 20dp once its bitmap
 * loads, the time, title and content, a status mask, and a bottom spacer on the last row. The time
 * label is hidden when the previous item's send time shares the same ten-character prefix. A keyed
 * view tag lets the load callback discard results that arrive after the row has been rebound.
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
import uni.UNI2A0D0ED.entity.MessageSaleEntity;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConvertUtils;

public class MessageSaleAdapter extends BaseQuickAdapter<MessageSaleEntity, BaseViewHolder> {
    /**
     * Read once when the adapter is constructed and used for every image width.
     */
    private int screenWidth = CommonUtils.getScreenWidth();

    public MessageSaleAdapter() {
        super(R.layout.item_message_sale, new ArrayList());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MessageSaleEntity entity) {
        ImageView imageView = holder.getView(R.id.imageView);
        // A keyed tag is used, so the view's unkeyed tag stays free for other users.
        imageView.setTag(R.id.imageView, entity);
        if (!TextUtils.isEmpty(entity.getFileUrl())) {
            ILFactory.getLoader().loadNet(mContext, entity.getFileUrl(), null, new LoadCallback() {
                @Override
                public void onLoadReady(Bitmap bitmap) {
                    // A row rebound to another entity ignores this late bitmap.
                    if (imageView.getTag(R.id.imageView) != entity) {
                        return;
                    }
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Example: a screen 1080px wide with dp2px(20) = 60 gives a width of 1020; a
                    // 750x400 bitmap then gives a height of 1020 * 400 / 750 = 544.
                    imageView.getLayoutParams().width = screenWidth - ConvertUtils.dp2px(20);
                    imageView.getLayoutParams().height = imageView.getLayoutParams().width * height / width;
                    imageView.setImageBitmap(bitmap);
                }
            });
        } else {
            imageView.setImageResource(R.mipmap.img_logo_big);
        }

        holder.setText(R.id.timeTv, entity.getSendTime());
        holder.setText(R.id.titleTv, entity.getTitle());
        holder.setText(R.id.contentTv, entity.getContent());

        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.getView(R.id.bottomView).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.bottomView).setVisibility(View.GONE);
        }

        ImageView maskImg = holder.getView(R.id.maskImg);
        // Status "06" shows the mask with the end image and "00" with the not-started image; any
        // other value, including null, hides the mask.
        if ("06".equals(entity.getPromotionStatus())) {
            holder.getView(R.id.maskLayout).setVisibility(View.VISIBLE);
            maskImg.setImageResource(R.mipmap.img_message_end);
        } else if ("00".equals(entity.getPromotionStatus())) {
            holder.getView(R.id.maskLayout).setVisibility(View.VISIBLE);
            maskImg.setImageResource(R.mipmap.img_message_not_start);
        } else {
            holder.getView(R.id.maskLayout).setVisibility(View.GONE);
        }

        // The label is reset to visible and hidden again only when the send time's ten-character
        // date prefix matches the previous item's.
        holder.getView(R.id.timeTv).setVisibility(View.VISIBLE);
        if (holder.getAdapterPosition() > 0) {
            if (getData().get(holder.getAdapterPosition()).getSendTime().substring(0, 10)
                    .equals(getData().get(holder.getAdapterPosition() - 1).getSendTime().substring(0, 10))) {
                holder.getView(R.id.timeTv).setVisibility(View.GONE);
            }
        }
    }

}
