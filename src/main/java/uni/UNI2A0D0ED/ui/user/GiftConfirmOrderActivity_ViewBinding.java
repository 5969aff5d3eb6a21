/*
 * Binds the confirm-order views into GiftConfirmOrderActivity fields and sends clicks on the
 * address row and the confirm button to its onClick. All eleven field views are looked up by id
 * under the source view, which defaults to the decor view. The two click-only views are kept in
 * their own fields so that unbind can remove their listeners. unbind clears the activity's fields
 * and these listeners, and it throws if called again.
 */
package uni.UNI2A0D0ED.ui.user;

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

public class GiftConfirmOrderActivity_ViewBinding implements Unbinder {
  private GiftConfirmOrderActivity target;

  private View addressLayoutView;

  private View confirmBtnView;

  @UiThread
  public GiftConfirmOrderActivity_ViewBinding(GiftConfirmOrderActivity target) {
    // The content view must be set before this runs, because every lookup starts at the window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftConfirmOrderActivity_ViewBinding(final GiftConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has the wrong type, so the
    // layout must contain all of these views.
    target.noAddressTv = Utils.findRequiredViewAsType(source, R.id.noAddressTv, "field 'noAddressTv'", TextView.class);
    target.contactNameTv = Utils.findRequiredViewAsType(source, R.id.contactNameTv, "field 'contactNameTv'", TextView.class);
    target.contactPhoneTv = Utils.findRequiredViewAsType(source, R.id.contactPhoneTv, "field 'contactPhoneTv'", TextView.class);
    target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.addressDetailTv, "field 'addressDetailTv'", TextView.class);
    target.hasAddressLayout = Utils.findRequiredViewAsType(source, R.id.hasAddressLayout, "field 'hasAddressLayout'", LinearLayout.class);
    target.commodityImg = Utils.findRequiredViewAsType(source, R.id.commodityImg, "field 'commodityImg'", ImageView.class);
    target.commodityNameTv = Utils.findRequiredViewAsType(source, R.id.commodityNameTv, "field 'commodityNameTv'", TextView.class);
    target.commodityPriceTv = Utils.findRequiredViewAsType(source, R.id.commodityPriceTv, "field 'commodityPriceTv'", TextView.class);
    target.commodityNumTv = Utils.findRequiredViewAsType(source, R.id.commodityNumTv, "field 'commodityNumTv'", TextView.class);
    target.messageEdt = Utils.findRequiredViewAsType(source, R.id.messageEdt, "field 'messageEdt'", EditText.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    // addressLayout and confirmBtn are click targets only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.addressLayout, "method 'onClick'");
    addressLayoutView = view;
    // Both listeners call the same onClick, which tells the clicks apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onClick'");
    confirmBtnView = view;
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
    GiftConfirmOrderActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noAddressTv = null;
    target.contactNameTv = null;
    target.contactPhoneTv = null;
    target.addressDetailTv = null;
    target.hasAddressLayout = null;
    target.commodityImg = null;
    target.commodityNameTv = null;
    target.commodityPriceTv = null;
    target.commodityNumTv = null;
    target.messageEdt = null;
    target.priceTv = null;

    // Detaching the listeners releases the activity that they hold through the captured target.
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
