/*
 * Binds each reviewed product to a row showing its picture, price, earlier review, earlier photos
 * and first seller reply, plus an editor for an additional comment and up to three new-photo
 * slots. Text typed in any row is kept in commentTexts, keyed by adapter position, because rows
 * are recycled and one TextWatcher instance serves every row's EditText. The watcher stores text
 * under focusedPosition, which the focus listener set in convert updates. convert writes the
 * stored text back with isBinding raised, so restoring text is not recorded as typing. Photo-slot
 * taps reach the PicClick callback as a slot index plus row position.
 */
package uni.UNI2A0D0ED.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.csdn.roundview.RoundImageView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.AdditionalCommentEntity;
import uni.UNI2A0D0ED.entity.UploadedFileEntity;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConvertUtils;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.widget.ExpandTextView;
import uni.UNI2A0D0ED.widget.SelectPicView;

public class AdditionalCommentsAdapter extends BaseQuickAdapter<AdditionalCommentEntity, BaseViewHolder> {

    private InputMethodManager inputMethodManager;
    /**
     * Comment text per adapter position, public so the owner can read what was typed; a row that
     * was never edited has no entry and get returns null for it.
     */
    public SparseArray<String> commentTexts = new SparseArray<>();
    /**
     * Starts at -1 and afterwards holds the row of the last EditText that gained focus; losing
     * focus never resets it.
     */
    private int focusedPosition = -1;
    /**
     * Raised only around the setText in convert so the shared watcher can tell a rebind from real
     * typing.
     */
    private boolean isBinding = false;
    private PicClick picClick;

    public AdditionalCommentsAdapter(BaseActivity activity, PicClick picClick) {
        super(R.layout.item_additional_comments, new ArrayList<AdditionalCommentEntity>());
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.picClick = picClick;

    }

    /**
     * The shared watcher is attached only while the row is on screen, so an off-screen recycled
     * EditText never writes into commentTexts; the previously focused row also gets focus back,
     * with the cursor at the end of its text.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        EditText editText = holder.getView(R.id.commentEdt);
        if (editText != null) {
            editText.addTextChangedListener(textWatcher);
            if (focusedPosition == holder.getAdapterPosition()) {
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
            }
        }
    }

    /**
     * Mirrors the attach step: the watcher is removed and focus cleared, and the keyboard is
     * hidden only when the row leaving the screen is the focused one.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        EditText editText = holder.getView(R.id.commentEdt);
        if (editText != null) {
            editText.removeTextChangedListener(textWatcher);
            editText.clearFocus();
            if (focusedPosition == holder.getAdapterPosition()) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // The text is stored under focusedPosition, not under the row that owns the EditText; this
        // works because the editor being typed in is the focused one. Example: focusing row 2 and
        // typing "ok" leaves commentTexts[2] = "ok".
        @Override
        public void afterTextChanged(Editable s) {
            if (!isBinding) {
                commentTexts.put(focusedPosition, s.toString());
            }
        }
    };

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, AdditionalCommentEntity item) {
        if (item == null) {
            return;
        }
        //商品图片
        ImageView imageView = holder.getView(R.id.commodityImg);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ILFactory.getLoader().loadNet(imageView, item.getImgUrl(), null);
        } else {
            imageView.setImageResource(R.mipmap.img_logo_big);
        }
        //商品名称
        holder.setText(R.id.spuNameTv, item.getSpuName());
        //价格
        holder.setText(R.id.priceTv, "¥" + DoubleUtils.changeDoubleToTwoString(item.getSalePrice()));
        //评价时间
        holder.setText(R.id.commentTimeTv, item.getEvalTime());
        //评论星级
        RatingBar ratingBar = holder.getView(R.id.ratingBar);
        ratingBar.setRating(item.getScore());
        //评论详情
        holder.setText(R.id.oldCommentContentTv, item.getEvalContent());
        //追加评论
        EditText editText = holder.getView(R.id.commentEdt);
        // The leading spaces reserve room at the start of the hint; the span below draws the icon
        // over the first space only.
        String text = "   有什么想说的，可以写下来呦（100字以内）";
        SpannableString spannableString = new SpannableString(text);
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.img_write_comment);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // ImageSpan draws the drawable within its bounds, so without setBounds the icon would have
        // zero size.
        drawable.setBounds(0, 0, width, height);
        ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        editText.setHint(spannableString);
        // setText triggers afterTextChanged whenever the watcher is attached, and focusedPosition
        // may point at another row, so the flag stops the restored text being copied there; a
        // missing entry gives null, which TextView shows as empty text.
        isBinding = true;
        editText.setText(commentTexts.get(holder.getAdapterPosition()));
        isBinding = false;
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Recorded only on gaining focus, so the watcher knows which row the next
                    // keystrokes belong to.
                    focusedPosition = holder.getAdapterPosition();
                }
            }
        });
        //历史图片
        RoundImageView oldPic1 = holder.getView(R.id.oldPic1);
        RoundImageView oldPic2 = holder.getView(R.id.oldPic2);
        RoundImageView oldPic3 = holder.getView(R.id.oldPic3);
        // All three are hidden first because a recycled holder may still show another item's
        // photos; the loop then shows one view per URL, and URLs past the third are ignored.
        oldPic1.setVisibility(View.GONE);
        oldPic2.setVisibility(View.GONE);
        oldPic3.setVisibility(View.GONE);
        if (!ListUtil.isEmpty(item.getEvalPicUrl())) {
            holder.getView(R.id.oldPicsLayout).setVisibility(View.VISIBLE);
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
            holder.getView(R.id.oldPicsLayout).setVisibility(View.GONE);
        }
        //商家的回复
        if (!ListUtil.isEmpty(item.getCustomerServiceReviewList())) {
            holder.getView(R.id.serviceCommentLayout).setVisibility(View.VISIBLE);
            // Only the first reply in the list is shown.
            AdditionalCommentEntity.CustomerServiceReviewBean customerServiceReviewBean = item.getCustomerServiceReviewList().get(0);
            ExpandTextView expandTextView = holder.getView(R.id.serviceContentTv);
            expandTextView.initWidth(CommonUtils.getScreenWidth() - ConvertUtils.dp2px(55));
            expandTextView.setMaxLines(2);
            expandTextView.setAppendText(true);
            expandTextView.setIsServiceComment(true);
            expandTextView.setCloseText(customerServiceReviewBean.getReviewContent());
        } else {
            holder.getView(R.id.serviceCommentLayout).setVisibility(View.GONE);
        }

        // Three earlier photos use all three slots, so the new-photo area is hidden; otherwise the
        // earlier count decides how many slots remain.
        if (!ListUtil.isEmpty(item.getEvalPicUrl()) && item.getEvalPicUrl().size() == 3) {
            holder.getView(R.id.newPicsLayout).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.newPicsLayout).setVisibility(View.VISIBLE);
            int picCount = 0;
            if (!ListUtil.isEmpty(item.getEvalPicUrl())) {
                picCount = item.getEvalPicUrl().size();
            }
            setNewPics(picCount, item.getNewPics(), holder);
        }

    }

    /**
     * The slots available are 3 minus picCount. Uploaded pictures fill slots from the first with
     * type 1 and their like value, and while room remains one further slot follows with type 0.
     * Example: picCount 1 and two uploads fill slots 1 and 2 and leave slot 3 hidden, three photos
     * in all. selectPic1 is never hidden here.
     */
    private void setNewPics(int picCount, List<UploadedFileEntity> pathList, BaseViewHolder holder) {
        SelectPicView selectPic1 = holder.getView(R.id.selectPic1);
        SelectPicView selectPic2 = holder.getView(R.id.selectPic2);
        SelectPicView selectPic3 = holder.getView(R.id.selectPic3);
        // Each listener captures the adapter position at bind time, with the slot index 0 to 2.
        selectPic1.setItemClickListener(new MyPicSelectClick(0, holder.getAdapterPosition()));
        selectPic2.setItemClickListener(new MyPicSelectClick(1, holder.getAdapterPosition()));
        selectPic3.setItemClickListener(new MyPicSelectClick(2, holder.getAdapterPosition()));
        // Slots 2 and 3 start hidden so a recycled holder does not keep visibility from a previous
        // bind.
        selectPic2.setVisibility(View.GONE);
        selectPic3.setVisibility(View.GONE);
        switch (picCount) {
            case 0:
                if (pathList.size() == 1) {
                    selectPic1.setViewByType(1, pathList.get(0).getLike());
                    selectPic2.setVisibility(View.VISIBLE);
                    selectPic2.setViewByType(0, null);

                } else if (pathList.size() == 2) {
                    selectPic1.setViewByType(1, pathList.get(0).getLike());
                    selectPic2.setVisibility(View.VISIBLE);
                    selectPic2.setViewByType(1, pathList.get(1).getLike());
                    selectPic3.setVisibility(View.VISIBLE);
                    selectPic3.setViewByType(0, null);
                } else if (pathList.size() == 3) {
                    selectPic1.setViewByType(1, pathList.get(0).getLike());
                    selectPic2.setVisibility(View.VISIBLE);
                    selectPic2.setViewByType(1, pathList.get(1).getLike());
                    selectPic3.setVisibility(View.VISIBLE);
                    selectPic3.setViewByType(1, pathList.get(2).getLike());
                } else {
                    // No upload, or a count the branches above do not match, shows only the first
                    // slot with type 0.
                    selectPic1.setViewByType(0, null);
                }
                break;
            case 1:
                if (pathList.size() == 1) {
                    selectPic1.setViewByType(1, pathList.get(0).getLike());
                    selectPic2.setVisibility(View.VISIBLE);
                    selectPic2.setViewByType(0, null);
                } else if (pathList.size() == 2) {
                    selectPic1.setViewByType(1, pathList.get(0).getLike());
                    selectPic2.setVisibility(View.VISIBLE);
                    selectPic2.setViewByType(1, pathList.get(1).getLike());
                } else {
                    selectPic1.setViewByType(0, null);
                }
                break;
            case 2:
                if (pathList.size() == 1) {
                    selectPic1.setViewByType(1, pathList.get(0).getLike());
                } else {
                    selectPic1.setViewByType(0, null);
                }
                break;
        }
    }

    /**
     * Ties a SelectPicView callback to one slot index and one row, so the owner knows which
     * picture was tapped.
     */
    private class MyPicSelectClick implements SelectPicView.ItemClickListener {

        private int position;

        private int picIndex;

        private MyPicSelectClick(int picIndex, int position) {
            this.position = position;
            this.picIndex = picIndex;
        }

        @Override
        public void onContentClick(int type) {
            // Only content clicks reporting type 0 reach the owner; other types are ignored.
            if (type == 0) {
                picClick.onContentClick(picIndex, position);
            }
        }

        @Override
        public void onCloseClick() {
            // Delete taps are always forwarded, whatever the slot shows.
            picClick.onDeleteClick(picIndex, position);
        }
    }

    /**
     * Implemented by the owner, which gets the slot index (0 to 2) and the adapter position
     * captured at bind time.
     */
    public interface PicClick {
        void onContentClick(int picIndex, int position);

        void onDeleteClick(int picIndex, int position);
    }

}
