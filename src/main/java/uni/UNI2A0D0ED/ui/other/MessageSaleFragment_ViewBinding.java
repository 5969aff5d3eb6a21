/*
 * Binds the fragment's recycler view and refresh layout from its inflated root and nulls them on
 * unbind. The constructor must run after the view exists. A second unbind throws.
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

public class MessageSaleFragment_ViewBinding implements Unbinder {
  private MessageSaleFragment target;

  @UiThread
  public MessageSaleFragment_ViewBinding(MessageSaleFragment target, View source) {
    this.target = target;

    // Lookup fails with an exception if the id is absent or the view is not of the requested type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the views makes any repeated unbind hit the check above.
    this.target = null;

    target.recyclerView = null;
    target.twinklingRefreshLayout = null;
  }
}
