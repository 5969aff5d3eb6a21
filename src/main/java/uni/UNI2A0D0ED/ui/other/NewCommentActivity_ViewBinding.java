/*
 * Connects the comment screen's layout to NewCommentActivity. It looks up the list and the
 * anonymous checkbox by id and stores them in the activity's fields. Confirm clicks are routed
 * through a debouncing listener to onClick. unbind clears those fields and the listener, and it
 * may run only once.
 */
package uni.UNI2A0D0ED.ui.other;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class NewCommentActivity_ViewBinding implements Unbinder {
  private NewCommentActivity target;

  private View confirmTvView;

  @UiThread
  public NewCommentActivity_ViewBinding(NewCommentActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCommentActivity_ViewBinding(final NewCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time, with the quoted description, when the id is absent
    // from the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.anonymousCheckBox = Utils.findRequiredViewAsType(source, R.id.anonymousCheckBox, "field 'anonymousCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.confirmTv, "method 'onClick'");
    confirmTvView = view;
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
    NewCommentActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.anonymousCheckBox = null;

    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
