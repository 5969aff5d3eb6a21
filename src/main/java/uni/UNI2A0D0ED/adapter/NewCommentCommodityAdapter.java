/*
 * Binds each ordered item in a review form: product image, name and unit, a star rating written
 * back into the item, a comment box and up to three picture slots. Comment text is kept in
 * commentTexts, keyed by adapter position, so recycled rows can restore what was typed. One shared
 * TextWatcher writes into that map under focusedPosition, which each comment box's focus listener
 * updates. The watcher is added when a row attaches and removed when it detaches or is rebound.
 * Taps on the picture slots reach the PicClick callback with the slot index and the row position.
 */
package uni.UNI2A0D0ED.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.OrderEntity;
import uni.UNI2A0D0ED.widget.SelectPicView;

public class NewCommentCommodityAdapter extends BaseQuickAdapter<OrderEntity.OrderItemsAllBean.OmsOrderItemsBean, BaseViewHolder> {
  /**
   * Receives picture-slot taps; supplied by the host activity.
   */
  private PicClick picClick;
  /**
   * Taken from the activity in the constructor and used only to close the keyboard when the
   * focused row leaves the window.
   */
  private InputMethodManager inputMethodManager;


  public NewCommentCommodityAdapter(BaseActivity baseActivity, PicClick picClick) {
    super(R.layout.item_new_comment_commidities, new ArrayList<>());
    inputMethodManager = (InputMethodManager) baseActivity.getSystemService
        (Context.INPUT_METHOD_SERVICE);
    this.picClick = picClick;
  }

  /**
   * Typed comments per adapter position. A position is absent until text is typed in that row.
   */
  public SparseArray<String> commentTexts = new SparseArray<>();

  @Override
  public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    EditText commentEdt = holder.getView(R.id.commentEdt);
    if (commentEdt != null) {
      commentEdt.addTextChangedListener(commentWatcher);

      // When the row that had focus scrolls back in, focus is given back and the cursor is moved
      // to the end of its restored text.
      if (focusedPosition == holder.getAdapterPosition()) {
        commentEdt.requestFocus();
        commentEdt.setSelection(commentEdt.getText().length());
      }
    }
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
    super.onViewDetachedFromWindow(holder);

    EditText commentEdt = holder.getView(R.id.commentEdt);
    if (commentEdt != null) {
      // Removing the shared watcher here keeps text set on this view after it is recycled from
      // being written into the map.
      commentEdt.removeTextChangedListener(commentWatcher);
      commentEdt.clearFocus();
      if (focusedPosition == holder.getAdapterPosition()) {

        // The keyboard is closed only for the row that owned focus; other rows leaving the window
        // leave it open.
        inputMethodManager.hideSoftInputFromWindow(commentEdt.getWindowToken(), 0);
      }
    }
  }

  /**
   * Position of the comment box that last gained focus, or -1 before any box has had focus. The
   * watcher uses it as the map key.
   */
  private int focusedPosition = -1;
  private TextWatcher commentWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // The key is the focused position, not the row that owns the view, so text only lands
      // correctly while typing happens in the focused box.
      commentTexts.put(focusedPosition, s.toString());
    }
  };

  @Override
  protected void convert(@NonNull BaseViewHolder holder, OrderEntity.OrderItemsAllBean.OmsOrderItemsBean bean) {
    ImageView commodityImg = holder.getView(R.id.commodityImg);
    if (!TextUtils.isEmpty(bean.getImgUrl())) {
      ILFactory.getLoader().loadNet(commodityImg, bean.getImgUrl(), null);
    } else {
      commodityImg.setImageResource(R.mipmap.img_logo_big);
    }

    holder.setText(R.id.spuNameTv, bean.getSpuName());
    holder.setText(R.id.spuUnitTv, bean.getSpuUnit());

    RatingBar ratingBar = holder.getView(R.id.ratingBar);
    // The listener is replaced before setRating so the callback fired by setRating writes this
    // bean's own value, not into the bean a recycled view showed before.
    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
      @Override
      public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // A fractional rating is truncated, e.g. 3.5 becomes 3.
        bean.setRating((int) rating);
      }
    });
    ratingBar.setRating(bean.getRating());

    EditText commentEdt = holder.getView(R.id.commentEdt);
    SpannableString stringSpan = new SpannableString("   有什么想说的，可以写下来呦（100字以内）");
    Drawable d = mContext.getResources().getDrawable(R.mipmap.img_write_comment);
    d.setBounds(0,
        0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
    // The span covers only the first of the leading spaces and draws the pencil drawable there in
    // place of that character.
    stringSpan.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    commentEdt.setHint(stringSpan);
    // The watcher is detached while restoring text, so setText does not store this row's text
    // under whatever position currently has focus.
    commentEdt.removeTextChangedListener(commentWatcher);
    // A position with no stored text yields null, which leaves the box empty.
    commentEdt.setText(commentTexts.get(holder.getAdapterPosition()));
    // A non-null window token means the view is already attached and onViewAttachedToWindow will
    // not add the watcher again. Otherwise that callback adds it later.
    if (commentEdt.getWindowToken() != null) {
      commentEdt.addTextChangedListener(commentWatcher);
    }

    commentEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          // The position is read when focus arrives, so it matches this holder's current adapter
          // position.
          focusedPosition = holder.getAdapterPosition();
        }
      }
    });

    SelectPicView selectPic1 = holder.getView(R.id.selectPic1);
    SelectPicView selectPic2 = holder.getView(R.id.selectPic2);
    SelectPicView selectPic3 = holder.getView(R.id.selectPic3);
    // Each listener captures the slot index 0–2 and the adapter position as they are at bind time.
    selectPic1.setItemClickListener(new MyPicSelectClick(0, holder.getAdapterPosition()));
    selectPic2.setItemClickListener(new MyPicSelectClick(1, holder.getAdapterPosition()));
    selectPic3.setItemClickListener(new MyPicSelectClick(2, holder.getAdapterPosition()));

    // The second and third slots start hidden so a recycled row does not keep slots from its
    // previous item. The switch then shows one empty add slot after the uploaded pictures. For
    // example, two pictures fill slots 1 and 2 and make slot 3 the add slot, while three pictures
    // fill all slots with no add slot.
    selectPic2.setVisibility(View.GONE);
    selectPic3.setVisibility(View.GONE);

    // type 0: empty slot for adding a picture, type 1: uploaded picture
    switch (bean.getUploadedPics().size()) {
      case 0:
        selectPic1.setViewByType(0, null);
        break;
      case 1:
        selectPic1.setViewByType(1,
            bean.getUploadedPics().get(0).getLike());
        selectPic2.setVisibility(View.VISIBLE);
        selectPic2.setViewByType(0, null);
        break;
      case 2:
        selectPic1.setViewByType(1,
            bean.getUploadedPics().get(0).getLike());
        selectPic2.setVisibility(View.VISIBLE);
        selectPic2.setViewByType(1,
            bean.getUploadedPics().get(1).getLike());
        selectPic3.setVisibility(View.VISIBLE);
        selectPic3.setViewByType(0, null);
        break;
      case 3:
        selectPic1.setViewByType(1,
            bean.getUploadedPics().get(0).getLike());
        selectPic2.setVisibility(View.VISIBLE);
        selectPic2.setViewByType(1,
            bean.getUploadedPics().get(1).getLike());
        selectPic3.setVisibility(View.VISIBLE);
        selectPic3.setViewByType(1,
            bean.getUploadedPics().get(2).getLike());
        break;
    }

    CheckBox anonymousCheckBox = holder.getView(R.id.anonymousCheckBox);
  }

  public interface PicClick {
    void onContentClick(int picIndex, int adapterPosition);

    void onDeleteClick(int changeIndex, int position);
  }

  private class MyPicSelectClick implements SelectPicView.ItemClickListener {
    private int adapterPosition;
    private int picIndex;

    private MyPicSelectClick(int i, int adapterPosition) {
      this.adapterPosition = adapterPosition;
      picIndex = i;
    }

    @Override
    public void onContentClick(int type) {
      // Only an empty slot (type 0) forwards a content tap. Tapping an uploaded picture does
      // nothing here.
      if (type == 0) {
        picClick.onContentClick(picIndex, adapterPosition);
      }
    }

    @Override
    public void onCloseClick() {
      // Forwards the close tap with this slot's index, letting the host remove that picture.
      picClick.onDeleteClick(picIndex, adapterPosition);
    }
  }


}
