package uni.UNI2A0D0ED.ui.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

/**
 * Binds SuperCouponActivity's views and routes its clicks to onClick().
 */
public class SuperCouponActivity_ViewBinding implements Unbinder {
  private SuperCouponActivity target;

  private View backImgView;

  @UiThread
  public SuperCouponActivity_ViewBinding(SuperCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperCouponActivity_ViewBinding(final SuperCouponActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
