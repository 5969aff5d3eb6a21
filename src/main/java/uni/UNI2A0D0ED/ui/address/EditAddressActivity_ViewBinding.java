/*
 * Connects EditAddressActivity to its layout: looks up seven views in the given root and stores
 * them in the activity's fields. The delete button, the map-address row and the save button each
 * get a debouncing listener that passes the clicked view to the activity's single onClick(View),
 * which tells them apart by id. References to these three views are kept so unbind can remove
 * their listeners and clear the activity's fields.
 */
package uni.UNI2A0D0ED.ui.address;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  private View deleteAddressView;

  private View mapAddressLayoutView;

  private View saveAddressView;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // With no root given, the views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view has the wrong type, so the layout must
    // contain all of them.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.mapAddressTv = Utils.findRequiredViewAsType(source, R.id.mapAddressTv, "field 'mapAddressTv'", TextView.class);
    target.positionDetailEdt = Utils.findRequiredViewAsType(source, R.id.positionDetailEdt, "field 'positionDetailEdt'", EditText.class);
    target.contactNameEdt = Utils.findRequiredViewAsType(source, R.id.contactNameEdt, "field 'contactNameEdt'", EditText.class);
    target.phoneNumEdt = Utils.findRequiredViewAsType(source, R.id.phoneNumEdt, "field 'phoneNumEdt'", EditText.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", Switch.class);
    // The delete button is both a field and a click source, so it is looked up once as a plain
    // View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.deleteAddressTv, "field 'deleteAddressTv' and method 'onClick'");
    target.deleteAddressTv = Utils.castView(view, R.id.deleteAddressTv, "field 'deleteAddressTv'", TextView.class);
    deleteAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so that the id switch in onClick can choose the action.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapAddressLayout, "method 'onClick'");
    mapAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveAddressTv, "method 'onClick'");
    saveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mapAddressTv = null;
    target.positionDetailEdt = null;
    target.contactNameEdt = null;
    target.phoneNumEdt = null;
    target.switchBtn = null;
    target.deleteAddressTv = null;

    // Listeners are detached and the view references dropped, so the views no longer call into the
    // activity.
    deleteAddressView.setOnClickListener(null);
    deleteAddressView = null;
    mapAddressLayoutView.setOnClickListener(null);
    mapAddressLayoutView = null;
    saveAddressView.setOnClickListener(null);
    saveAddressView = null;
  }
}
