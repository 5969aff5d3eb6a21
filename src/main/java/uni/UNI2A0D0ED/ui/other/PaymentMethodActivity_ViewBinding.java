/*
 * Connects the payment screen's layout to PaymentMethodActivity. The two price labels, the order
 * id label and the two check-mark images are looked up by id into the activity's fields. Four
 * views, the back image, both method rows and the confirm row, each get a debouncing listener that
 * calls the same onClick(View), which tells them apart by id. unbind releases the fields and
 * listeners in one pass and throws if it is called twice.
 */
package uni.UNI2A0D0ED.ui.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class PaymentMethodActivity_ViewBinding implements Unbinder {
  private PaymentMethodActivity target;

  /**
   * Kept only so unbind can remove this listener; the same holds for the three views below.
   */
  private View backImgView;

  private View aliPayLayoutView;

  private View wxPayLayoutView;

  private View confirmLayoutView;

  @UiThread
  public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentMethodActivity_ViewBinding(final PaymentMethodActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time, with the quoted description, when the id is absent
    // from the layout.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
    target.aliPayImg = Utils.findRequiredViewAsType(source, R.id.aliPayImg, "field 'aliPayImg'", ImageView.class);
    target.wxPayImg = Utils.findRequiredViewAsType(source, R.id.wxPayImg, "field 'wxPayImg'", ImageView.class);
    target.priceTv2 = Utils.findRequiredViewAsType(source, R.id.priceTv2, "field 'priceTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onClick'");
    backImgView = view;
    // The debouncing listener drops a click that follows another before the main thread re-enables
    // clicks. This works on top of the enableClick check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aliPayLayout, "method 'onClick'");
    aliPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxPayLayout, "method 'onClick'");
    wxPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmLayout, "method 'onClick'");
    confirmLayoutView = view;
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
    PaymentMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so a second unbind throws on the check above.
    this.target = null;

    target.priceTv = null;
    target.orderIdTv = null;
    target.aliPayImg = null;
    target.wxPayImg = null;
    target.priceTv2 = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    aliPayLayoutView.setOnClickListener(null);
    aliPayLayoutView = null;
    wxPayLayoutView.setOnClickListener(null);
    wxPayLayoutView = null;
    confirmLayoutView.setOnClickListener(null);
    confirmLayoutView = null;
  }
}
