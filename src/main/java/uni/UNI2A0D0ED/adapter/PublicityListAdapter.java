/*
 * Binds one article per row: its name, publish time and an optional image. When the article has no
 * file, convert hides the image. Otherwise it loads the file as an image URL or, if the file is a
 * JSON object with poster and video, as the poster or a video frame via getNetVideoBitmap. A
 * bottom view is hidden only on the last row.
 */
package uni.UNI2A0D0ED.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import net.csdn.roundview.RoundImageView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.PublicityItemEntity;

public class PublicityListAdapter extends BaseQuickAdapter<PublicityItemEntity, BaseViewHolder> {

    public PublicityListAdapter() {
        super(R.layout.item_publicity_list, new ArrayList<>());
    }

    /**
     * 加载图片
     *
     * @param imageUrl  图片url
     * @param imageView imageView
     */
    private void setRoundCornerGlide(String imageUrl, ImageView imageView) {
        // Plain Glide load with no options; no rounding transformation is applied here.
        Glide.with(mContext)
                .load(imageUrl)
                .into(imageView);
    }

    public String detailUrl = "https://app.brand.example/brandPubDetial";

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PublicityItemEntity item) {
        holder.setText(R.id.titleTv, item.getArticleName());
        holder.setText(R.id.timeTv, item.getPublishTime());
        RoundImageView imageView = (RoundImageView) holder.getView(R.id.imageView);
        // The image view is explicitly shown or hidden on every bind, because a recycled row may
        // carry the other state.
        if (!TextUtils.isEmpty(item.getArticleFile())) {
            holder.getView(R.id.imageView).setVisibility(View.VISIBLE);
            String fileUrl = item.getArticleFile();
            // A JSON object value containing both "poster" and "video" is parsed as JSON; a non-empty poster
            // wins over a video frame.
            if (fileUrl.contains("poster") && fileUrl.contains("video") && JSON.isValidObject(fileUrl)) {
                JSONObject jsonObject = JSON.parseObject(fileUrl);
                if (!TextUtils.isEmpty(jsonObject.getString("poster"))) {
                    setRoundCornerGlide(jsonObject.getString("poster"), imageView);
                } else {
                    getNetVideoBitmap(jsonObject.getString("video"), imageView);
                }
            } else {
                setRoundCornerGlide(fileUrl, imageView);
            }
        } else {
            holder.getView(R.id.imageView).setVisibility(View.GONE);
        }
        // Unlike the other publicity adapter, this one shows the bottom view on every row except
        // the last. With three items, positions 0 and 1 show it and position 2 hides it.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.getView(R.id.bottomView).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.bottomView).setVisibility(View.VISIBLE);
        }
    }

    public void getNetVideoBitmap(String videoUrl, ImageView imageView) {
        // The frame position is given in microseconds; the decoded frame is center-cropped into
        // the view.
        RequestOptions requestOptions = new RequestOptions();
        // 取视频的第4s这一帧
        requestOptions.frame(4000000).centerCrop();
        Glide.with(mContext)
                .load(videoUrl)
                .apply(requestOptions)
                .into(imageView);
    }
}
