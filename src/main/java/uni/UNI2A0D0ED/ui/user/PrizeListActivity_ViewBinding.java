/*
 * Binds the title and recycler views into PrizeListActivity fields, looking them up under the
 * decor view by default. unbind nulls both fields. There are no click listeners, so unbind has
 * only fields to clear, and calling it twice throws.
 */
package uni.UNI2A0D0ED.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class PrizeListActivity_ViewBinding implements Unbinder {
  private PrizeListActivity target;

  @UiThread
  public PrizeListActivity_ViewBinding(PrizeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeListActivity_ViewBinding(PrizeListActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeListActivity target = this.target;
    // The first unbind nulls target, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;
  }
}
