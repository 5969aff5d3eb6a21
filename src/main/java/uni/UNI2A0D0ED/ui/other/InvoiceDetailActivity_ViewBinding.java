/*
 * Binds the invoice detail activity's fields to views in its layout and routes clicks on the
 * preview row and the copy link to its onClick. The constructor looks up each view by id under the
 * given root, which by default is the window's decor view. unbind clears those fields and
 * listeners again. A second unbind throws, so each binding supports one bind and at most one
 * unbind.
 */
package uni.UNI2A0D0ED.ui.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private InvoiceDetailActivity target;

  /**
   * Clickable views are held here, apart from the activity fields, so unbind can still remove
   * their listeners after it has cleared those fields.
   */
  private View previewInvoiceView;

  private View copyInvoiceUrlView;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description when the id is missing or the view has
    // another type. A layout change that drops one of these views therefore fails at bind time,
    // not later.
    target.invoiceStatusImg = Utils.findRequiredViewAsType(source, R.id.invoiceStatusImg, "field 'invoiceStatusImg'", ImageView.class);
    target.invoiceStatusTv = Utils.findRequiredViewAsType(source, R.id.invoiceStatusTv, "field 'invoiceStatusTv'", TextView.class);
    target.invoicePriceTv = Utils.findRequiredViewAsType(source, R.id.invoicePriceTv, "field 'invoicePriceTv'", TextView.class);
    target.invoiceHeadTv = Utils.findRequiredViewAsType(source, R.id.invoiceHeadTv, "field 'invoiceHeadTv'", TextView.class);
    target.headNameTv = Utils.findRequiredViewAsType(source, R.id.headNameTv, "field 'headNameTv'", TextView.class);
    target.invoicePrice2Tv = Utils.findRequiredViewAsType(source, R.id.invoicePrice2Tv, "field 'invoicePrice2Tv'", TextView.class);
    target.taxNumTv = Utils.findRequiredViewAsType(source, R.id.taxNumTv, "field 'taxNumTv'", TextView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bankNameTv, "field 'bankNameTv'", TextView.class);
    target.bankAccountTv = Utils.findRequiredViewAsType(source, R.id.bankAccountTv, "field 'bankAccountTv'", TextView.class);
    target.companyAddressTv = Utils.findRequiredViewAsType(source, R.id.companyAddressTv, "field 'companyAddressTv'", TextView.class);
    target.companyPhoneTv = Utils.findRequiredViewAsType(source, R.id.companyPhoneTv, "field 'companyPhoneTv'", TextView.class);
    target.companyLayout = Utils.findRequiredViewAsType(source, R.id.companyLayout, "field 'companyLayout'", LinearLayout.class);
    target.invoiceAddressLayout = Utils.findRequiredViewAsType(source, R.id.invoiceAddressLayout, "field 'invoiceAddressLayout'", LinearLayout.class);
    // The preview row is fetched untyped first so the same view can be cast into the LinearLayout
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.previewInvoiceLayout, "field 'previewInvoiceLayout' and method 'onClick'");
    target.previewInvoiceLayout = Utils.castView(view, R.id.previewInvoiceLayout, "field 'previewInvoiceLayout'", LinearLayout.class);
    previewInvoiceView = view;
    // The debounced listener forwards to the shared onClick, which tells the two targets apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.applyTimeTv, "field 'applyTimeTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.emailTv, "field 'emailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copyInvoiceUrlTv, "field 'copyInvoiceUrlTv' and method 'onClick'");
    target.copyInvoiceUrlTv = Utils.castView(view, R.id.copyInvoiceUrlTv, "field 'copyInvoiceUrlTv'", TextView.class);
    copyInvoiceUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceStatusImg = null;
    target.invoiceStatusTv = null;
    target.invoicePriceTv = null;
    target.invoiceHeadTv = null;
    target.headNameTv = null;
    target.invoicePrice2Tv = null;
    target.taxNumTv = null;
    target.bankNameTv = null;
    target.bankAccountTv = null;
    target.companyAddressTv = null;
    target.companyPhoneTv = null;
    target.companyLayout = null;
    target.invoiceAddressLayout = null;
    target.previewInvoiceLayout = null;
    target.applyTimeTv = null;
    target.emailTv = null;
    target.copyInvoiceUrlTv = null;

    // Removing the listeners breaks the path from these views back to the activity through the
    // anonymous listeners that capture it.
    previewInvoiceView.setOnClickListener(null);
    previewInvoiceView = null;
    copyInvoiceUrlView.setOnClickListener(null);
    copyInvoiceUrlView = null;
  }
}
