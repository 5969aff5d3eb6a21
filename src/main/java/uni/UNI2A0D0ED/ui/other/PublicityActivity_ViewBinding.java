/*
 * Finds the activity's title, tab layout and pager views by id and stores them in its fields,
 * failing if any is missing or of the wrong type. unbind nulls those fields and forgets the
 * activity, so a second call throws.
 */
package uni.UNI2A0D0ED.ui.other;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.widget.NoScrollViewPager;

public class PublicityActivity_ViewBinding implements Unbinder {
  private PublicityActivity target;

  @UiThread
  public PublicityActivity_ViewBinding(PublicityActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicityActivity_ViewBinding(PublicityActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicityActivity target = this.target;
    // target is cleared before the fields are nulled, so repeated unbinding fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
