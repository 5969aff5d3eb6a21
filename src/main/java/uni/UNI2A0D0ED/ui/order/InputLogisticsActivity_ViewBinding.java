/*
 * Binds the logistics form's three text fields and three photo slots into the activity and routes
 * confirm button taps to the activity's no-argument onClick(). unbind() clears those fields,
 * detaches the confirm listener and may run only once.
 */
package uni.UNI2A0D0ED.ui.order;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.widget.SelectPicView;

public class InputLogisticsActivity_ViewBinding implements Unbinder {
  private InputLogisticsActivity target;

  /**
   * Kept only so unbind() can remove its click listener; the activity holds no field for the
   * confirm button.
   */
  private View confirmView;

  @UiThread
  public InputLogisticsActivity_ViewBinding(InputLogisticsActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputLogisticsActivity_ViewBinding(final InputLogisticsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or has another view type.
    target.companyEdt = Utils.findRequiredViewAsType(source, R.id.companyEdt, "field \'companyEdt\'", EditText.class);
    target.orderEdt = Utils.findRequiredViewAsType(source, R.id.orderEdt, "field \'orderEdt\'", EditText.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phoneEdt, "field \'phoneEdt\'", EditText.class);
    target.selectPic1 = Utils.findRequiredViewAsType(source, R.id.selectPic1, "field \'selectPic1\'", SelectPicView.class);
    target.selectPic2 = Utils.findRequiredViewAsType(source, R.id.selectPic2, "field \'selectPic2\'", SelectPicView.class);
    target.selectPic3 = Utils.findRequiredViewAsType(source, R.id.selectPic3, "field \'selectPic3\'", SelectPicView.class);
    view = Utils.findRequiredView(source, R.id.confirmTv, "method \'onClick\'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The click is forwarded without the view, because the activity's handler takes no
        // arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputLogisticsActivity target = this.target;
    // Throws on a second unbind(), because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyEdt = null;
    target.orderEdt = null;
    target.phoneEdt = null;
    target.selectPic1 = null;
    target.selectPic2 = null;
    target.selectPic3 = null;

    // Detaching the listener releases its captured activity reference.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
