/*
 * Finds the fragment's RecyclerView and refresh layout by id in the supplied root view and stores
 * them in its fields, failing if either is missing. unbind nulls both fields and forgets the
 * fragment, so unbinding twice throws.
 */
package uni.UNI2A0D0ED.ui.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import uni.UNI2A0D0ED.R;

public class PublicityFragment_ViewBinding implements Unbinder {
  private PublicityFragment target;

  @UiThread
  public PublicityFragment_ViewBinding(PublicityFragment target, View source) {
    // This class has no single-argument constructor, so the caller always supplies the fragment's
    // inflated view as the root.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicityFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.twinklingRefreshLayout = null;
  }
}
