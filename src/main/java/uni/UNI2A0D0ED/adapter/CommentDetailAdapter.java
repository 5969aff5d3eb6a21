/*
 * Binds product reviews into rows that show the product, the reviewer, the review text with up to
 * three photos, the first follow-up review with up to three photos, and the first customer-service
 * reply. Every optional section is explicitly shown or hidden in both branches, because row views
 * are recycled and would otherwise keep an earlier review's state. A bottom spacer view is shown
 * only on the row bound to the last data index.
 */
package uni.UNI2A0D0ED.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import net.csdn.roundview.RoundImageView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.AdditionalCommentEntity;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConvertUtils;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.widget.ExpandTextView;

public class CommentDetailAdapter extends BaseQuickAdapter<AdditionalCommentEntity, BaseViewHolder> {
    public CommentDetailAdapter() {
        super(R.layout.item_comment_detail, new ArrayList<>());
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, AdditionalCommentEntity item) {

        ImageView commodityImg = helper.getView(R.id.commodityImg);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ILFactory.getLoader().loadNet(commodityImg, item.getImgUrl(), null);
        } else {
            commodityImg.setImageResource(R.mipmap.img_logo_big);
        }

        helper.setText(R.id.spuNameTv, item.getSpuName());
        // The sale price is formatted through DoubleUtils and prefixed with the yuan sign.
        helper.setText(R.id.priceTv, "¥" + DoubleUtils.changeDoubleToTwoString(item.getSalePrice()));

        ImageView userPortraitImg = helper.getView(R.id.userPortraitImg);
        if (item.getMemberInfoVo() != null) {
            // With member info present, the avatar is loaded with the default head image passed in
            // both slots of the loader options. Without member info, the default head image is set
            // directly.
            ILFactory.getLoader().loadNet(userPortraitImg, item.getMemberInfoVo().getMemberPic(), new ILoader.Options(R.mipmap.img_new_me_user_head, R.mipmap.img_new_me_user_head));
        } else {
            userPortraitImg.setImageResource(R.mipmap.img_new_me_user_head);
        }
        if (item.getMemberInfoVo() != null) {
            // The nickname is preferred, and the member name is used when the nickname is empty.
            // With no member info at all, a fixed anonymous-user label is shown.
            helper.setText(R.id.userNameTv, !TextUtils.isEmpty(item.getMemberInfoVo().getMemberNickName()) ? item.getMemberInfoVo().getMemberNickName() : item.getMemberInfoVo().getMemberName());
        } else {
            helper.setText(R.id.userNameTv, "匿名用户");
        }
        helper.setText(R.id.commentTimeTv, item.getEvalTime());

        if (!TextUtils.isEmpty(item.getEvalContent())) {
            helper.getView(R.id.oldCommentContentTv).setVisibility(View.VISIBLE);
            helper.setText(R.id.oldCommentContentTv, item.getEvalContent());
        } else {
            helper.getView(R.id.oldCommentContentTv).setVisibility(View.GONE);
        }

        RoundImageView oldPic1 = helper.getView(R.id.oldPic1);
        RoundImageView oldPic2 = helper.getView(R.id.oldPic2);
        RoundImageView oldPic3 = helper.getView(R.id.oldPic3);
        // All three review photos are hidden first, and the loop re-shows only those that have a
        // URL, so a recycled row never shows a previous review's photos.
        oldPic1.setVisibility(View.GONE);
        oldPic2.setVisibility(View.GONE);
        oldPic3.setVisibility(View.GONE);

        if (!ListUtil.isEmpty(item.getEvalPicUrl())) {

            helper.getView(R.id.commodityImgsLayout).setVisibility(View.VISIBLE);
            // Only indexes 0 to 2 map to a picture view. A list with more than three URLs shows
            // the first three and ignores the rest.
            for (int i = 0; i < item.getEvalPicUrl().size(); i++) {
                if (i == 0) {
                    oldPic1.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadNet(oldPic1, item.getEvalPicUrl().get(i), null);
                }
                if (i == 1) {
                    oldPic2.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadNet(oldPic2, item.getEvalPicUrl().get(i), null);
                }
                if (i == 2) {
                    oldPic3.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadNet(oldPic3, item.getEvalPicUrl().get(i), null);
                }
            }
        } else {
            helper.getView(R.id.commodityImgsLayout).setVisibility(View.GONE);
        }

        if (!ListUtil.isEmpty(item.getAdditionalEvaList())) {
            helper.getView(R.id.additionalCommentLayout).setVisibility(View.VISIBLE);
            // Only the first follow-up entry is displayed, even when the list holds several.
            AdditionalCommentEntity.AdditionalEvaListBean additionalEvaListBean = item.getAdditionalEvaList().get(0);

            // substring(0, 10) keeps the first ten characters, so a time of the form yyyy-MM-dd
            // HH:mm:ss shows as yyyy-MM-dd. The time string must hold at least ten characters, or
            // substring throws.
            helper.setText(R.id.additionalTimeTv, additionalEvaListBean.getAdditionalTime().substring(0, 10) + " 追加评论");
            helper.setText(R.id.addressContentTv, additionalEvaListBean.getAdditionalComments());

            // Reset recycled views so pictures of a previous item don't linger
            helper.getView(R.id.newPic1).setVisibility(View.GONE);
            helper.getView(R.id.newPic2).setVisibility(View.GONE);
            helper.getView(R.id.newPic3).setVisibility(View.GONE);
            if (!ListUtil.isEmpty(additionalEvaListBean.getAdditionalPicUrl())) {
                helper.getView(R.id.additionalImgsLayout).setVisibility(View.VISIBLE);
                for (int i = 0; i < additionalEvaListBean.getAdditionalPicUrl().size(); i++) {
                    if (i == 0) {
                        RoundImageView newPic1 = helper.getView(R.id.newPic1);
                        newPic1.setVisibility(View.VISIBLE);
                        ILFactory.getLoader().loadNet(newPic1, additionalEvaListBean.getAdditionalPicUrl().get(i), null);
                    }
                    if (i == 1) {
                        RoundImageView newPic2 = helper.getView(R.id.newPic2);
                        newPic2.setVisibility(View.VISIBLE);
                        ILFactory.getLoader().loadNet(newPic2, additionalEvaListBean.getAdditionalPicUrl().get(i), null);
                    }
                    if (i == 2) {
                        RoundImageView newPic3 = helper.getView(R.id.newPic3);
                        newPic3.setVisibility(View.VISIBLE);
                        ILFactory.getLoader().loadNet(newPic3, additionalEvaListBean.getAdditionalPicUrl().get(i), null);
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
            AdditionalCommentEntity.CustomerServiceReviewBean customerServiceReviewBean = item.getCustomerServiceReviewList().get(0);
            ExpandTextView serviceContentTv = helper.getView(R.id.serviceContentTv);
            // The reply view's width is the screen width less 95 dp; for example, 1080 px at
            // density 3 gives 1080 - 285 = 795 px. It is limited to two lines before the reply
            // text is passed in.
            serviceContentTv.initWidth(CommonUtils.getScreenWidth() - ConvertUtils.dp2px(95));
            serviceContentTv.setMaxLines(2);
            serviceContentTv.setAppendText(true);
            serviceContentTv.setIsServiceComment(true);
            serviceContentTv.setCloseText(customerServiceReviewBean.getReviewContent());
        } else {
            helper.getView(R.id.serviceCommentLayout).setVisibility(View.GONE);
        }

        // The spacer appears only when the row's adapter position equals the last data index; with
        // 4 reviews, that is position 3.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.bottomView).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.bottomView).setVisibility(View.GONE);
        }
    }
}
