/*
 * Looks up the refund form's views in a root view and stores them in the activity's
 * package-visible fields, using ButterKnife's Unbinder contract. Four clickable areas (refund
 * type, goods status, confirm button and refund reason) all forward to the activity's single
 * onClick(View), which receives the clicked view. Each of these is wrapped in
 * DebouncingOnClickListener, which suppresses rapid repeat taps. A binding is made once, after the
 * layout is inflated, and unbind() reverses it exactly once by clearing every field and detaching
 * every listener.
 */
package uni.UNI2A0D0ED.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.widget.SelectPicView;

/**
 * The four View fields below keep the clickable views so unbind() can remove their listeners;
 * refundReasonLayoutView is the only one with no matching activity field.
 */
public class ApplyForRefundActivity_ViewBinding implements Unbinder {
  private ApplyForRefundActivity target;

  private View refundTypeLayoutView;

  private View commodityStatusLayoutView;

  private View confirmView;

  private View refundReasonLayoutView;

  @UiThread
  public ApplyForRefundActivity_ViewBinding(ApplyForRefundActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForRefundActivity_ViewBinding(final ApplyForRefundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another class, so renaming or retyping a layout view breaks binding at startup rather than
    // later.
    target.commodityImg = Utils.findRequiredViewAsType(source, R.id.commodityImg, "field \'commodityImg\'", ImageView.class);
    target.spuNameTv = Utils.findRequiredViewAsType(source, R.id.spuNameTv, "field \'spuNameTv\'", TextView.class);
    target.spuUnitTv = Utils.findRequiredViewAsType(source, R.id.spuUnitTv, "field \'spuUnitTv\'", TextView.class);
    // Views that are both fields and click targets are found untyped first, cast separately, and
    // then kept so their listener can be cleared in unbind().
    view = Utils.findRequiredView(source, R.id.refundTypeLayout, "field \'refundTypeLayout\' and method \'onClick\'");
    target.refundTypeLayout = Utils.castView(view, R.id.refundTypeLayout, "field \'refundTypeLayout\'", LinearLayout.class);
    refundTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onClick, so the activity must tell them apart by the
        // view it receives.
        target.onClick(v);
      }
    });
    target.commodityStatusTv = Utils.findRequiredViewAsType(source, R.id.commodityStatusTv, "field \'commodityStatusTv\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commodityStatusLayout, "field \'commodityStatusLayout\' and method \'onClick\'");
    target.commodityStatusLayout = Utils.castView(view, R.id.commodityStatusLayout, "field \'commodityStatusLayout\'", LinearLayout.class);
    commodityStatusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sendBackLayout = Utils.findRequiredViewAsType(source, R.id.sendBackLayout, "field \'sendBackLayout\'", LinearLayout.class);
    target.refundReasonTv = Utils.findRequiredViewAsType(source, R.id.refundReasonTv, "field \'refundReasonTv\'", TextView.class);
    target.editableTv = Utils.findRequiredViewAsType(source, R.id.editableTv, "field \'editableTv\'", TextView.class);
    target.refundTypeTv = Utils.findRequiredViewAsType(source, R.id.refundTypeTv, "field \'refundTypeTv\'", TextView.class);
    target.refundAmountEdt = Utils.findRequiredViewAsType(source, R.id.refundAmountEdt, "field \'refundAmountEdt\'", EditText.class);
    target.refundDesEdt = Utils.findRequiredViewAsType(source, R.id.refundDesEdt, "field \'refundDesEdt\'", EditText.class);
    target.quantityEdt = Utils.findRequiredViewAsType(source, R.id.quantityEdt, "field \'quantityEdt\'", EditText.class);
    target.selectPic1 = Utils.findRequiredViewAsType(source, R.id.selectPic1, "field \'selectPic1\'", SelectPicView.class);
    target.selectPic2 = Utils.findRequiredViewAsType(source, R.id.selectPic2, "field \'selectPic2\'", SelectPicView.class);
    target.selectPic3 = Utils.findRequiredViewAsType(source, R.id.selectPic3, "field \'selectPic3\'", SelectPicView.class);
    view = Utils.findRequiredView(source, R.id.confirmTv, "field \'confirmTv\' and method \'onClick\'");
    target.confirmTv = Utils.castView(view, R.id.confirmTv, "field \'confirmTv\'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The refund reason layout is bound only for clicks; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.refundReasonLayout, "method \'onClick\'");
    refundReasonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForRefundActivity target = this.target;
    // A second unbind() throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() fail fast instead of clearing views twice.
    this.target = null;

    target.commodityImg = null;
    target.spuNameTv = null;
    target.spuUnitTv = null;
    target.refundTypeLayout = null;
    target.commodityStatusTv = null;
    target.commodityStatusLayout = null;
    target.sendBackLayout = null;
    target.refundReasonTv = null;
    target.editableTv = null;
    target.refundTypeTv = null;
    target.refundAmountEdt = null;
    target.refundDesEdt = null;
    target.quantityEdt = null;
    target.selectPic1 = null;
    target.selectPic2 = null;
    target.selectPic3 = null;
    target.confirmTv = null;

    // The anonymous listeners capture the activity, so detaching them keeps the views from holding
    // it after unbinding.
    refundTypeLayoutView.setOnClickListener(null);
    refundTypeLayoutView = null;
    commodityStatusLayoutView.setOnClickListener(null);
    commodityStatusLayoutView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    refundReasonLayoutView.setOnClickListener(null);
    refundReasonLayoutView = null;
  }
}
