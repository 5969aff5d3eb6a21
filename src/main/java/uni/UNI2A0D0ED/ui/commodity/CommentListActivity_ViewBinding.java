/*
 * Binds the activity's four view fields by id and sends clicks on both tab views to onViewClicked
 * through debouncing listeners. The clicked views are kept in this object's own fields so that
 * unbind can detach their listeners.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import uni.UNI2A0D0ED.R;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners attached here.
   */
  private View allCommentView;
  private View addedCommentView;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up first and cast afterwards, so the same reference can fill the field
    // and also receive a click listener.
    view = Utils.findRequiredView(source, R.id.allCommentTv, "field 'allCommentTv' and method 'onViewClicked'");
    target.allCommentTv = Utils.castView(view, R.id.allCommentTv, "field 'allCommentTv'", TextView.class);
    allCommentView = view;
    // doClick passes the clicked view to onViewClicked, whose switch on its id decides which tab
    // was chosen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.addedCommentNumTv, "field 'addedCommentNumTv' and method 'onViewClicked'");
    target.addedCommentNumTv = Utils.castView(view, R.id.addedCommentNumTv, "field 'addedCommentNumTv'", TextView.class);
    addedCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    // A repeat unbind throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allCommentTv = null;
    target.addedCommentNumTv = null;
    target.recyclerView = null;
    target.twinklingRefreshLayout = null;

    // The listeners hold the activity, so they are detached and the view references dropped along
    // with the fields.
    allCommentView.setOnClickListener(null);
    allCommentView = null;
    addedCommentView.setOnClickListener(null);
    addedCommentView = null;
  }
}
