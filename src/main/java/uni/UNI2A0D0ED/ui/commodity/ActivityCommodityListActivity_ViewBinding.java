/*
 * Binds the activity's three view fields to views looked up by id and clears them again on unbind.
 * Each lookup is required, so a view that is missing or of the wrong type fails at bind time
 * instead of leaving a null field.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import uni.UNI2A0D0ED.R;

public class ActivityCommodityListActivity_ViewBinding implements Unbinder {
  private ActivityCommodityListActivity target;

  @UiThread
  public ActivityCommodityListActivity_ViewBinding(ActivityCommodityListActivity target) {
    // With no explicit root, the window's decor view is searched, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCommodityListActivity_ViewBinding(ActivityCommodityListActivity target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCommodityListActivity target = this.target;
    // target is nulled after this check, so a second unbind call is detected and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;
    target.twinklingRefreshLayout = null;
  }
}
