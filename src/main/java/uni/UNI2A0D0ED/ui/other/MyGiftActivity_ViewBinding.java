/*
 * Binds the activity's tab strip and view pager, either from its window decor view or from a given
 * root, and nulls them on unbind, which may run only once.
 */
package uni.UNI2A0D0ED.ui.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.widget.NoScrollViewPager;

public class MyGiftActivity_ViewBinding implements Unbinder {

  private MyGiftActivity target;

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity activity) {
    // Searching from the decor view covers the activity's whole content view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity activity, View source) {
    this.target = activity;

    // Each lookup fails with an exception if its id is absent or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
