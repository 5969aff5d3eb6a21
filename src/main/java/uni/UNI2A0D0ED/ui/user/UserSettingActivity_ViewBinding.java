/*
 * Connects UserSettingActivity's seven view fields to views found by ID under a root view. Four of
 * them, portraitImg, nickNameLayout, resetPhoneLayout and logoutTv, get a debounced click listener
 * that calls the single onClick(View), which tells them apart by view ID. unbind clears the
 * activity's fields, removes those four listeners and nulls its own references; a second call
 * throws.
 */
package uni.UNI2A0D0ED.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and nulled by unbind to mark the bindings as cleared.
   */
  private UserSettingActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View portraitImgView;

  private View nickNameLayoutView;

  private View resetPhoneLayoutView;

  private View logoutTvView;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found first and then cast, so the same View can be both stored and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.portraitImg, "field 'portraitImg' and method 'onClick'");
    target.portraitImg = Utils.castView(view, R.id.portraitImg, "field 'portraitImg'", ImageView.class);
    portraitImgView = view;
    // Passes the clicked view on, and onClick switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only fields get no listener.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nickNameLayout, "field 'nickNameLayout' and method 'onClick'");
    target.nickNameLayout = Utils.castView(view, R.id.nickNameLayout, "field 'nickNameLayout'", LinearLayout.class);
    nickNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.registerTimeTv = Utils.findRequiredViewAsType(source, R.id.registerTimeTv, "field 'registerTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resetPhoneLayout, "field 'resetPhoneLayout' and method 'onClick'");
    target.resetPhoneLayout = Utils.castView(view, R.id.resetPhoneLayout, "field 'resetPhoneLayout'", LinearLayout.class);
    resetPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutTv, "field 'logoutTv' and method 'onClick'");
    target.logoutTv = Utils.castView(view, R.id.logoutTv, "field 'logoutTv'", TextView.class);
    logoutTvView = view;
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
    UserSettingActivity target = this.target;
    // Detects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImg = null;
    target.userNameTv = null;
    target.nickNameTv = null;
    target.nickNameLayout = null;
    target.registerTimeTv = null;
    target.resetPhoneLayout = null;
    target.logoutTv = null;

    // Listeners are removed through the stored views, since the target's fields were just cleared.
    portraitImgView.setOnClickListener(null);
    portraitImgView = null;
    nickNameLayoutView.setOnClickListener(null);
    nickNameLayoutView = null;
    resetPhoneLayoutView.setOnClickListener(null);
    resetPhoneLayoutView = null;
    logoutTvView.setOnClickListener(null);
    logoutTvView = null;
  }
}
