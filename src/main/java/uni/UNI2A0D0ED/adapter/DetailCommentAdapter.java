/*
 * Renders product reviews into rows from item_comment_list: avatar, a masked or plain user name,
 * time, rating and text. Below these come up to three pictures, the first follow-up review and the
 * first customer-service reply. Picture slots are cleared with resetPic before they are filled.
 * Each filled slot gets a MyPicClickListener that opens PhotoViewerActivity on the full picture
 * list at that slot's index. Sections with empty lists are hidden with GONE, and only the last row
 * shows the bottom view.
 */
package uni.UNI2A0D0ED.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.csdn.roundview.RoundImageView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.DetailCommentEntity;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConvertUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.widget.ExpandTextView;
import uni.UNI2A0D0ED.widget.photoviewer.PhotoViewerActivity;

public class DetailCommentAdapter extends BaseQuickAdapter<DetailCommentEntity, BaseViewHolder> {

    public DetailCommentAdapter() {
        super(R.layout.item_comment_list, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DetailCommentEntity item) {
        RoundImageView portraitImg = helper.getView(R.id.portraitImg);
        // Without member info the default head image is set directly; with it, the loader uses the
        // same image as its placeholder and error image.
        if (item.getMemberInfoVo() != null) {
            ILFactory.getLoader().loadNet(portraitImg, item.getMemberInfoVo().getMemberPic(), new ILoader.Options(R.mipmap.img_new_me_user_head, R.mipmap.img_new_me_user_head));
        } else {
            portraitImg.setImageResource(R.mipmap.img_new_me_user_head);
        }

        // When CommonUtils.isPhoneWithoutToast accepts the name, characters 3 to 6 are masked,
        // e.g. "12345678901" becomes "123****8901"; the name must then be at least 11 characters
        // long for substring(7, 11).
        if (CommonUtils.isPhoneWithoutToast(item.getEvalUserName())) {
            helper.setText(R.id.userNameTv, item.getEvalUserName().substring(0, 3) + "****" + item.getEvalUserName().substring(7, 11));
        } else {
            helper.setText(R.id.userNameTv, item.getEvalUserName());
        }

        helper.setText(R.id.commentTimeTv, item.getEvalTime());

        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        ratingBar.setRating(item.getScore());

        // Empty or null review text hides the view instead of leaving a blank line.
        if (!TextUtils.isEmpty(item.getEvalContent())) {
            helper.getView(R.id.commentContentTv).setVisibility(View.VISIBLE);
            helper.setText(R.id.commentContentTv, item.getEvalContent());
        } else {
            helper.getView(R.id.commentContentTv).setVisibility(View.GONE);
        }

        if (!ListUtil.isEmpty(item.getEvalPicUrl())) {
            helper.getView(R.id.commodityImgsLayout).setVisibility(View.VISIBLE);
            // All three slots are cleared first so a recycled row shows no pictures from an
            // earlier review; slots left unfilled stay INVISIBLE and keep their space.
            resetPic(helper, R.id.img1);
            resetPic(helper, R.id.img2);
            resetPic(helper, R.id.img3);
            // The loop walks the whole list, but only indexes 0, 1 and 2 have a slot, so further
            // URLs are not shown in the row while still being passed to the viewer.
            for (int i = 0; i < item.getEvalPicUrl().size(); i++) {
                if (i == 0) {
                    ImageView img1 = helper.getView(R.id.img1);
                    img1.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadNet(img1, item.getEvalPicUrl().get(i), null);
                    // Each listener gets the whole list and its own index, so the viewer opens on
                    // the tapped picture.
                    img1.setOnClickListener(new MyPicClickListener(mContext, item.getEvalPicUrl(), i));
                }
                if (i == 1) {
                    ImageView img2 = helper.getView(R.id.img2);
                    img2.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadNet(img2, item.getEvalPicUrl().get(i), null);
                    img2.setOnClickListener(new MyPicClickListener(mContext, item.getEvalPicUrl(), i));
                }
                if (i == 2) {
                    ImageView img3 = helper.getView(R.id.img3);
                    img3.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadNet(img3, item.getEvalPicUrl().get(i), null);
                    img3.setOnClickListener(new MyPicClickListener(mContext, item.getEvalPicUrl(), i));
                }
            }
        } else {
            helper.getView(R.id.commodityImgsLayout).setVisibility(View.GONE);
        }

        if (!ListUtil.isEmpty(item.getAdditionalEvaList())) {
            helper.getView(R.id.additionalCommentLayout).setVisibility(View.VISIBLE);
            // Only the first follow-up review is shown, even if the list holds more.
            DetailCommentEntity.AdditionalEvaListBean bean = item.getAdditionalEvaList().get(0);

            ExpandTextView commentContentTv = helper.getView(R.id.additionalContentTv);
            // The expandable text gets the screen width minus 112dp as its width, a two-line limit
            // and appended text before its collapsed text is set.
            commentContentTv.initWidth(CommonUtils.getScreenWidth() - ConvertUtils.dp2px(112f));
            commentContentTv.setMaxLines(2);
            commentContentTv.setAppendText(true);
            commentContentTv.setCloseText(bean.getAdditionalComments());

            helper.setText(R.id.additionalTimeTv, bean.getAdditionalTime());
            // Follow-up pictures use the same clear-then-fill steps as the main pictures, with
            // their own three slots and their own list for the viewer.
            if (!ListUtil.isEmpty(bean.getAdditionalPicUrl())) {
                helper.getView(R.id.additionalImgsLayout).setVisibility(View.VISIBLE);
                resetPic(helper, R.id.additionalImg1);
                resetPic(helper, R.id.additionalImg2);
                resetPic(helper, R.id.additionalImg3);
                for (int i = 0; i < bean.getAdditionalPicUrl().size(); i++) {
                    if (i == 0) {
                        ImageView img1 = helper.getView(R.id.additionalImg1);
                        img1.setVisibility(View.VISIBLE);
                        ILFactory.getLoader().loadNet(img1, bean.getAdditionalPicUrl().get(i), null);
                        img1.setOnClickListener(new MyPicClickListener(mContext, bean.getAdditionalPicUrl(), i));
                    }
                    if (i == 1) {
                        ImageView img2 = helper.getView(R.id.additionalImg2);
                        img2.setVisibility(View.VISIBLE);
                        ILFactory.getLoader().loadNet(img2, bean.getAdditionalPicUrl().get(i), null);
                        img2.setOnClickListener(new MyPicClickListener(mContext, bean.getAdditionalPicUrl(), i));
                    }
                    if (i == 2) {
                        ImageView img3 = helper.getView(R.id.additionalImg3);
                        img3.setVisibility(View.VISIBLE);
                        ILFactory.getLoader().loadNet(img3, bean.getAdditionalPicUrl().get(i), null);
                        img3.setOnClickListener(new MyPicClickListener(mContext, bean.getAdditionalPicUrl(), i));
                    }
                }
            } else {
                helper.getView(R.id.additionalImgsLayout).setVisibility(View.GONE);
            }

        } else {
            helper.getView(R.id.additionalCommentLayout).setVisibility(View.GONE);
        }

        if (!ListUtil.isEmpty(item.getCustomerServiceReviewList())) {
            helper.getView(R.id.serviceCommentLayout).setVisibility(View.VISIBLE);
            // As with follow-ups, only the first service reply is shown, with the same width and
            // two-line limit.
            DetailCommentEntity.CustomerServiceReviewBean bean = item.getCustomerServiceReviewList().get(0);
            ExpandTextView commentContentTv = helper.getView(R.id.serviceContentTv);
            commentContentTv.initWidth(CommonUtils.getScreenWidth() - ConvertUtils.dp2px(112f));
            commentContentTv.setMaxLines(2);
            commentContentTv.setAppendText(true);
            commentContentTv.setCloseText(bean.getReviewContent());
        } else {
            helper.getView(R.id.serviceCommentLayout).setVisibility(View.GONE);
        }

        // Same last-row check as the other list adapters, using getData().
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.bottomView).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.bottomView).setVisibility(View.GONE);
        }
    }

    /**
     * Drops the slot's old image and tap handler. INVISIBLE rather than GONE keeps the slot's
     * space, so the picture row keeps its layout when fewer than three pictures exist.
     */
    private void resetPic(BaseViewHolder helper, int id) {
        ImageView img = helper.getView(id);
        img.setImageDrawable(null);
        img.setOnClickListener(null);
        img.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the photo viewer for one picture slot; the context, list and index are fixed when the
     * slot is bound.
     */
    private static class MyPicClickListener implements View.OnClickListener {
        private Context context;
        /**
         * The constructor copies the URLs into this list, so later changes to the entity's list do
         * not change what a tap opens.
         */
        private ArrayList<String> picUrls = new ArrayList<>();
        private int position;

        @Override
        public void onClick(View v) {
            PhotoViewerActivity.startPhotoViewerActivity(context, picUrls, position);

        }

        /**
         * picUrl must be non-null because addAll throws on null; the callers only pass lists that
         * passed the ListUtil.isEmpty check.
         */
        private MyPicClickListener(Context context, List<String> picUrl, int position) {
            this.context = context;
            this.picUrls.addAll(picUrl);
            this.position = position;
        }
    }
}
