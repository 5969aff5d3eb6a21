package uni.UNI2A0D0ED.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

/**
 * Binds LoginActivity's views and routes its clicks to onClick(View).
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View getVerifyTvView;

  private View wxLoginTvView;

  private View openProtocolTvView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.userNameEdt, "field 'userNameEdt'", EditText.class);
    target.agreeProtocolCbx = Utils.findRequiredViewAsType(source, R.id.agreeProtocolCbx, "field 'agreeProtocolCbx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.getVerifyTv, "method 'onClick'");
    getVerifyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLoginTv, "method 'onClick'");
    wxLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.openProtocolTv, "method 'onClick'");
    openProtocolTvView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEdt = null;
    target.agreeProtocolCbx = null;

    getVerifyTvView.setOnClickListener(null);
    getVerifyTvView = null;
    wxLoginTvView.setOnClickListener(null);
    wxLoginTvView = null;
    openProtocolTvView.setOnClickListener(null);
    openProtocolTvView = null;
  }
}
