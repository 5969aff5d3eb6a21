/*
 * Binds each publicity block: a title, images from the first two articles, names of the third and
 * fourth, and a bottom view only on the last row. convert resets the recycled views, then walks at
 * most four articles and uses the index to choose between an image and a text line. An article
 * file is either an image URL or a JSON object with poster and video fields. setRoundCornerGlide
 * loads the poster or plain URL, and getNetVideoBitmap falls back to a video frame.
 */
package uni.UNI2A0D0ED.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import uni.UNI2A0D0ED.entity.PublicityComplexEntity;

public class PublicityComplex2Adapter extends BaseQuickAdapter<PublicityComplexEntity, BaseViewHolder> {


    public PublicityComplex2Adapter() {
        super(R.layout.item_publicity_complex_2, new ArrayList<>());
    }

    /**
     * 加载图片
     *
     * @param imageUrl  图片url
     * @param imageView imageView
     */
    private void setRoundCornerGlide(String imageUrl, ImageView imageView) {
        // Loads the URL with Glide and no request options, so no corner transformation is applied
        // here.
        Glide.with(mContext)
                .load(imageUrl)
                .into(imageView);
    }

    public String detailUrl = "https://app.brand.example/brandPubDetial";

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PublicityComplexEntity item) {
        // A null item leaves the row as it was and registers no click targets.
        if (item == null) {
            return;
        }
        holder.setText(R.id.titleTv, item.getPublicityName());
        RoundImageView imageView1 = (RoundImageView) holder.getView(R.id.imageView1);
        RoundImageView imageView2 = (RoundImageView) holder.getView(R.id.imageView2);
        LinearLayout textLayout1 = (LinearLayout)holder.getView(R.id.textLayout1);
        LinearLayout textLayout2 = (LinearLayout)holder.getView(R.id.textLayout2);
        TextView textView1 = (TextView) holder.getView(R.id.textView1);
        TextView textView2 = (TextView) holder.getView(R.id.textView2);
        // Rows are recycled, so both text lines are hidden and both image views are cleared of
        // Glide loads before binding. Otherwise an item with fewer articles would keep the
        // previous item's pictures and names.
        textLayout1.setVisibility(View.GONE);
        textLayout2.setVisibility(View.GONE);
        Glide.with(mContext).clear(imageView1);
        Glide.with(mContext).clear(imageView2);

        // Only the first four articles are used. Example: three articles fill both images from
        // articles 0 and 1, show textLayout1 with the name of article 2, and leave textLayout2
        // hidden.
        int loopNum = Math.min(item.getArticleInfos().size(), 4);
        for (int i = 0; i < loopNum; i++) {
            String fileUrl = item.getArticleInfos().get(i).getArticleFile();
            switch (i) {
                case 0:
                    // An empty file leaves the image view empty, as it was cleared above.
                    if (!TextUtils.isEmpty(fileUrl)) {
                        // The contains checks act as a cheap filter, and only a string that is
                        // also a valid JSON object is parsed. Any other string is loaded as a
                        // direct image URL, and a non-empty poster wins over decoding a video
                        // frame.
                        if (fileUrl.contains("poster") && fileUrl.contains("video") && JSON.isValidObject(fileUrl)) {
                            JSONObject jsonObject = JSON.parseObject(fileUrl);
                            if (!TextUtils.isEmpty(jsonObject.getString("poster"))) {
                                setRoundCornerGlide(jsonObject.getString("poster"), imageView1);
                            } else {
                                getNetVideoBitmap(jsonObject.getString("video"), imageView1);
                            }
                        } else {
                            setRoundCornerGlide(fileUrl, imageView1);
                        }
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(fileUrl)) {
                        if (fileUrl.contains("poster") && fileUrl.contains("video") && JSON.isValidObject(fileUrl)) {
                            JSONObject jsonObject = JSON.parseObject(fileUrl);
                            if (!TextUtils.isEmpty(jsonObject.getString("poster"))) {
                                setRoundCornerGlide(jsonObject.getString("poster"), imageView2);
                            }  else {
                                getNetVideoBitmap(jsonObject.getString("video"), imageView2);
                            }
                        } else {
                            setRoundCornerGlide(fileUrl, imageView2);
                        }
                    }
                    break;
                // Indexes 2 and 3 show article names only, never images.
                case 2:
                    textLayout1.setVisibility(View.VISIBLE);
                    textView1.setText(item.getArticleInfos().get(i).getArticleName());
                    break;
                case 3:
                    textLayout2.setVisibility(View.VISIBLE);
                    textView2.setText(item.getArticleInfos().get(i).getArticleName());
                    break;
            }
        }
        // Only the last row shows the bottom view; with five items, only adapter position 4 shows
        // it.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.getView(R.id.bottomView).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.bottomView).setVisibility(View.GONE);
        }
        // These ids go to the base adapter's child-click listener, which the owner of the adapter
        // sets in order to react to taps.
        holder.addOnClickListener(R.id.imageView1);
        holder.addOnClickListener(R.id.imageView2);
        holder.addOnClickListener(R.id.textView1);
        holder.addOnClickListener(R.id.textView2);
        holder.addOnClickListener(R.id.titleLayout);
    }

    /**
     * Glide's frame option takes microseconds; the decoded still from the video URL is
     * center-cropped into the view when an article has a video but no poster.
     */
    public void getNetVideoBitmap(String videoUrl, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions();
        // 取视频的第4s这一帧
        requestOptions.frame(4000000).centerCrop();
        Glide.with(mContext)
                .load(videoUrl)
                .apply(requestOptions)
                .into(imageView);
    }
}
