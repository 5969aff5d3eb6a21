/*
 * Binds the phone, code and send-button views into ResetPhoneActivity fields and sends clicks on
 * the send button and the confirm view to its onClick. The send button is both a field and a click
 * source, while confirmTv is click-only. Both clicked views are held here so that unbind can
 * detach their listeners. unbind clears the fields and listeners once; a second call throws.
 */
package uni.UNI2A0D0ED.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class ResetPhoneActivity_ViewBinding implements Unbinder {
  private ResetPhoneActivity target;

  private View sendVerifyView;

  private View confirmView;

  @UiThread
  public ResetPhoneActivity_ViewBinding(ResetPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPhoneActivity_ViewBinding(final ResetPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.inputPhoneEdt = Utils.findRequiredViewAsType(source, R.id.inputPhoneEdt, "field 'inputPhoneEdt'", EditText.class);
    target.inputVerifyEdt = Utils.findRequiredViewAsType(source, R.id.inputVerifyEdt, "field 'inputVerifyEdt'", EditText.class);
    // A single lookup serves both the field cast and the listener, so sendVerifyTv and
    // sendVerifyView refer to the same view.
    view = Utils.findRequiredView(source, R.id.sendVerifyTv, "field 'sendVerifyTv' and method 'onClick'");
    target.sendVerifyTv = Utils.castView(view, R.id.sendVerifyTv, "field 'sendVerifyTv'", TextView.class);
    sendVerifyView = view;
    // Debouncing drops repeated taps that arrive before the main thread re-enables clicks, in
    // addition to the activity's own setClickable(false) during the countdown.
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
    ResetPhoneActivity target = this.target;
    // Clearing target first makes a repeated unbind call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPhoneEdt = null;
    target.inputVerifyEdt = null;
    target.sendVerifyTv = null;

    // Removing the listeners releases the captured target from these views.
    sendVerifyView.setOnClickListener(null);
    sendVerifyView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
