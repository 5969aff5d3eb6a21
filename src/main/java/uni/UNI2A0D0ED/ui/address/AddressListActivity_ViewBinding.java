/*
 * Connects AddressListActivity to its layout: finds the list and the refresh layout in the given
 * root view and stores them in the activity's fields. It also wires the add button's clicks to the
 * activity's onClick through a debouncing listener. unbind clears all of these again.
 */
package uni.UNI2A0D0ED.ui.address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import uni.UNI2A0D0ED.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View addNewAddressView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // With no root given, the activity window's decor view is used to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or of the wrong type, so the layout must contain both ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.addNewAddressTv, "method 'onClick'");
    addNewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.twinklingRefreshLayout = null;

    addNewAddressView.setOnClickListener(null);
    addNewAddressView = null;
  }
}
