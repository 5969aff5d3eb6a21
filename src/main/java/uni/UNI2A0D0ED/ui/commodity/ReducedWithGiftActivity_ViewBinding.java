/*
 * Finds the recyclerView view under a root view and assigns it to ReducedWithGiftActivity's field,
 * then clears that field again in unbind.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class ReducedWithGiftActivity_ViewBinding implements Unbinder {
  private ReducedWithGiftActivity target;

  @UiThread
  public ReducedWithGiftActivity_ViewBinding(ReducedWithGiftActivity target) {
    // With no root given, the activity's window decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReducedWithGiftActivity_ViewBinding(ReducedWithGiftActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReducedWithGiftActivity target = this.target;
    // A second unbind throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
