package uni.UNI2A0D0ED.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

/**
 * Connects PaySuccessActivity's annotated view fields and its onClick handler to views in the
 * layout, and undoes all of this in unbind. The constructor finds the five field views and the two
 * buttons under one root view. Both buttons send their clicks to the same target.onClick, which
 * tells them apart by view id. The button views are kept in fields so unbind can later remove
 * their listeners.
 */
public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View backToMainView;

  private View checkOrderView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view has the wrong type.
    target.payAmountTv = Utils.findRequiredViewAsType(source, R.id.payAmountTv, "field 'payAmountTv'", TextView.class);
    target.paymentStateTv = Utils.findRequiredViewAsType(source, R.id.paymentStateTv, "field 'paymentStateTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommendLayout, "field 'recommendLayout'", LinearLayout.class);
    target.noRecommendLayout = Utils.findRequiredViewAsType(source, R.id.noRecommendLayout, "field 'noRecommendLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backToMainTv, "method 'onClick'");
    backToMainView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkOrderTv, "method 'onClick'");
    checkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payAmountTv = null;
    target.paymentStateTv = null;
    target.recyclerView = null;
    target.recommendLayout = null;
    target.noRecommendLayout = null;

    // The listeners are removed as well as the references cleared, so the buttons no longer call
    // into the activity once it is unbound.
    backToMainView.setOnClickListener(null);
    backToMainView = null;
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
  }
}
