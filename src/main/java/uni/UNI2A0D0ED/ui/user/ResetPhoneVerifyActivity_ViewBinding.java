/*
 * Binds ResetPhoneVerifyActivity's three view fields by ID from a root view and forwards
 * countDownTv clicks to its onClick. unbind undoes both, and it may run only once.
 */
package uni.UNI2A0D0ED.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.widget.InputVerifyCodeLayout;

public class ResetPhoneVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that state is how a second unbind is detected.
   */
  private ResetPhoneVerifyActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field is cleared.
   */
  private View countDownTvView;

  @UiThread
  public ResetPhoneVerifyActivity_ViewBinding(ResetPhoneVerifyActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPhoneVerifyActivity_ViewBinding(final ResetPhoneVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is absent or the view is of another type.
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.phoneNumTv, "field 'phoneNumTv'", TextView.class);
    target.inputCodeLayout = Utils.findRequiredViewAsType(source, R.id.inputCodeLayout, "field 'inputCodeLayout'", InputVerifyCodeLayout.class);
    view = Utils.findRequiredView(source, R.id.countDownTv, "field 'countDownTv' and method 'onClick'");
    target.countDownTv = Utils.castView(view, R.id.countDownTv, "field 'countDownTv'", TextView.class);
    countDownTvView = view;
    // The debouncing listener drops a click that arrives right after another one.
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
    ResetPhoneVerifyActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumTv = null;
    target.inputCodeLayout = null;
    target.countDownTv = null;

    countDownTvView.setOnClickListener(null);
    countDownTvView = null;
  }
}
