/*
 * Binds the feedback screen's two input fields into the activity. It also attaches debouncing
 * click listeners to the history and submit views, and both forward to the activity's onClick.
 * unbind nulls the fields and detaches the listeners, and a second call throws.
 */
package uni.UNI2A0D0ED.ui.other;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Both click views are held only so unbind can remove their listeners.
   */
  private View feedbackView;
  private View confirmView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view has the wrong type.
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.contentEdt, "field 'contentEdt'", EditText.class);
    target.telephoneEdt = Utils.findRequiredViewAsType(source, R.id.telephoneEdt, "field 'telephoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedbackTv, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmTv, "method 'onClick'");
    confirmView = view;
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
    FeedbackActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here rather than
    // dereferencing a cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEdt = null;
    target.telephoneEdt = null;

    feedbackView.setOnClickListener(null);
    feedbackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
