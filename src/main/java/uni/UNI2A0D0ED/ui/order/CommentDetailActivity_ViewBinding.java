/*
 * Binds the comment screen's RecyclerView into the activity's field and clears it again on
 * unbind(). There are no click handlers, so only one field is set up and torn down.
 */
package uni.UNI2A0D0ED.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // Searches from the window's decor view, which exists only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'recyclerView\'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
