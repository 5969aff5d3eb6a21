/*
 * Connects SplashActivity's view fields to views found by id under a source view, and routes
 * clicks on the countdown label to the activity's onClick. The one-argument constructor searches
 * the window's decor view. unbind undoes all of this and may run only once per binding.
 */
package uni.UNI2A0D0ED.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View countDownView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a wrong view type fails here rather than leaving
    // a null field.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.startLayout = Utils.findRequiredViewAsType(source, R.id.startLayout, "field 'startLayout'", RelativeLayout.class);
    target.splashImg = Utils.findRequiredViewAsType(source, R.id.splashImg, "field 'splashImg'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.countDownTv, "field 'countDownTv' and method 'onClick'");
    target.countDownTv = Utils.castView(view, R.id.countDownTv, "field 'countDownTv'", TextView.class);
    // Kept so unbind can detach the click listener after the field is cleared.
    countDownView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, which limits
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.startLayout = null;
    target.splashImg = null;
    target.videoView = null;
    target.countDownTv = null;
    target.videoLayout = null;

    countDownView.setOnClickListener(null);
    countDownView = null;
  }
}
