/*
 * Fills MainActivity's five bound view fields from its window and clears them again on unbind,
 * which may run only once.
 */
package uni.UNI2A0D0ED.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.widget.CustomWebView;

/**
 * Binds MainActivity's views.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searching from the decor view lets the lookups find any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws here and names the field.
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logoImg, "field 'logoImg'", ImageView.class);
    target.homeLayout = Utils.findRequiredViewAsType(source, R.id.homeLayout, "field 'homeLayout'", View.class);
    target.homeWebView = Utils.findRequiredViewAsType(source, R.id.homeWebView, "field 'homeWebView'", CustomWebView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", View.class);
    target.tabBarView = Utils.findRequiredViewAsType(source, R.id.tabBarView, "field 'tabBarView'", PageNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImg = null;
    target.homeLayout = null;
    target.homeWebView = null;
    target.loadingLayout = null;
    target.tabBarView = null;
  }
}
