/*
 * Wires the invoice screen's views and click handlers by resource id. The two-argument constructor
 * finds each required view in the source tree, assigns it straight into the activity's fields, and
 * attaches a debouncing listener to four clickable views. Each listener forwards the click to the
 * activity's single onClick. The one-argument constructor searches the window's decor view, so it
 * needs the content view to be set first. unbind undoes all of this, and calling it twice throws.
 */
package uni.UNI2A0D0ED.ui.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class EditInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind; unbind uses null as its "already cleared"
   * marker.
   */
  private EditInvoiceActivity target;

  /**
   * The four click views are kept only so unbind can remove their listeners.
   */
  private View questionMarkView;
  private View personalLayoutView;
  private View companyLayoutView;
  private View confirmView;

  @UiThread
  public EditInvoiceActivity_ViewBinding(EditInvoiceActivity target) {
    // The whole window's view tree is used as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInvoiceActivity_ViewBinding(final EditInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used only in that error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.personalImg = Utils.findRequiredViewAsType(source, R.id.personalImg, "field 'personalImg'", ImageView.class);
    target.companyImg = Utils.findRequiredViewAsType(source, R.id.companyImg, "field 'companyImg'", ImageView.class);
    target.invoiceTitleEdt = Utils.findRequiredViewAsType(source, R.id.invoiceTitleEdt, "field 'invoiceTitleEdt'", EditText.class);
    target.taxNumEdt = Utils.findRequiredViewAsType(source, R.id.taxNumEdt, "field 'taxNumEdt'", EditText.class);
    target.taxNumLayout = Utils.findRequiredViewAsType(source, R.id.taxNumLayout, "field 'taxNumLayout'", LinearLayout.class);
    target.emailEdt = Utils.findRequiredViewAsType(source, R.id.emailEdt, "field 'emailEdt'", EditText.class);
    target.bankNameEdt = Utils.findRequiredViewAsType(source, R.id.bankNameEdt, "field 'bankNameEdt'", EditText.class);
    target.bankNameLayout = Utils.findRequiredViewAsType(source, R.id.bankNameLayout, "field 'bankNameLayout'", LinearLayout.class);
    target.bankAccountEdt = Utils.findRequiredViewAsType(source, R.id.bankAccountEdt, "field 'bankAccountEdt'", EditText.class);
    target.bankAccountLayout = Utils.findRequiredViewAsType(source, R.id.bankAccountLayout, "field 'bankAccountLayout'", LinearLayout.class);
    target.companyAddressEdt = Utils.findRequiredViewAsType(source, R.id.companyAddressEdt, "field 'companyAddressEdt'", EditText.class);
    target.companyAddressLayout = Utils.findRequiredViewAsType(source, R.id.companyAddressLayout, "field 'companyAddressLayout'", LinearLayout.class);
    target.companyPhoneEdt = Utils.findRequiredViewAsType(source, R.id.companyPhoneEdt, "field 'companyPhoneEdt'", EditText.class);
    target.companyPhoneLayout = Utils.findRequiredViewAsType(source, R.id.companyPhoneLayout, "field 'companyPhoneLayout'", LinearLayout.class);
    target.defaultSwitch = Utils.findRequiredViewAsType(source, R.id.defaultSwitch, "field 'defaultSwitch'", Switch.class);
    // The local view is reused for each clickable id in turn.
    view = Utils.findRequiredView(source, R.id.questionMarkImg, "method 'onClick'");
    questionMarkView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the next main-thread
    // frame, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onClick, which tells them apart with a switch on the
        // view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalLayout, "method 'onClick'");
    personalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyLayout, "method 'onClick'");
    companyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmTv, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the guard above.
    this.target = null;

    target.titleTv = null;
    target.personalImg = null;
    target.companyImg = null;
    target.invoiceTitleEdt = null;
    target.taxNumEdt = null;
    target.taxNumLayout = null;
    target.emailEdt = null;
    target.bankNameEdt = null;
    target.bankNameLayout = null;
    target.bankAccountEdt = null;
    target.bankAccountLayout = null;
    target.companyAddressEdt = null;
    target.companyAddressLayout = null;
    target.companyPhoneEdt = null;
    target.companyPhoneLayout = null;
    target.defaultSwitch = null;

    // Removing each listener stops the view from keeping the anonymous class, and with it the
    // activity, reachable.
    questionMarkView.setOnClickListener(null);
    questionMarkView = null;
    personalLayoutView.setOnClickListener(null);
    personalLayoutView = null;
    companyLayoutView.setOnClickListener(null);
    companyLayoutView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
