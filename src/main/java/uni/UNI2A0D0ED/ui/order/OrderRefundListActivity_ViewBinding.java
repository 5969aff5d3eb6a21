/*
 * Binds OrderRefundListActivity's recyclerView and twinklingRefreshLayout fields to views found
 * under a root view, and clears those fields again in unbind.
 */
package uni.UNI2A0D0ED.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import uni.UNI2A0D0ED.R;

public class OrderRefundListActivity_ViewBinding implements Unbinder {
  private OrderRefundListActivity target;

  @UiThread
  public OrderRefundListActivity_ViewBinding(OrderRefundListActivity target) {
    // With no root view given, the activity window's decor view is used, so the views are looked
    // up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundListActivity_ViewBinding(OrderRefundListActivity target, View source) {
    this.target = target;

    // A missing view id or a view of another type fails here, while the screen is being bound,
    // rather than later when the field is first used.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundListActivity target = this.target;
    // Binding can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.twinklingRefreshLayout = null;
  }
}
