/*
 * Finds the list activity's title, RecyclerView and refresh layout by id and stores them in its
 * fields, failing if any is missing or of the wrong type. unbind nulls them and forgets the
 * activity.
 */
package uni.UNI2A0D0ED.ui.other;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import uni.UNI2A0D0ED.R;

public class PublicityListActivity_ViewBinding implements Unbinder {
  private PublicityListActivity target;

  @UiThread
  public PublicityListActivity_ViewBinding(PublicityListActivity target) {
    // The activity form searches the window's decor view, which contains the content set from the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicityListActivity_ViewBinding(PublicityListActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicityListActivity target = this.target;
    // The target is read and then cleared before the fields are nulled, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;
    target.twinklingRefreshLayout = null;
  }
}
