/*
 * Connects the order-confirmation activity's layout to its view fields and to its click handler,
 * and later undoes that link. The constructor looks up each id under a source view and stores the
 * typed view on the activity. For five views it also installs a debouncing listener that forwards
 * to the activity's onClick. Those five views are kept in this class because unbind must reach
 * them again to remove their listeners. The constructor has to run before the activity touches any
 * bound field, and unbind may run only once, since a second call throws.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Clickable views are held here only so unbind can clear their listeners. addressLayout and
   * confirmBtn have no field on the activity, so these are the only references to them.
   */
  private View invoiceLayoutView;

  private View promotionTypeLayoutView;

  private View couponLayoutView;

  private View addressLayoutView;

  private View confirmBtnView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // With no explicit source, the window's decor view is searched, so every required id must be
    // present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is not found under source or if the view
    // is not of the given class. The quoted text names the field in that error message.
    target.noAddressTv = Utils.findRequiredViewAsType(source, R.id.noAddressTv, "field 'noAddressTv'", TextView.class);
    target.contactNameTv = Utils.findRequiredViewAsType(source, R.id.contactNameTv, "field 'contactNameTv'", TextView.class);
    target.contactPhoneTv = Utils.findRequiredViewAsType(source, R.id.contactPhoneTv, "field 'contactPhoneTv'", TextView.class);
    target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.addressDetailTv, "field 'addressDetailTv'", TextView.class);
    target.hasAddressLayout = Utils.findRequiredViewAsType(source, R.id.hasAddressLayout, "field 'hasAddressLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.totalPriceTv, "field 'totalPriceTv'", TextView.class);
    target.billLayout = Utils.findRequiredViewAsType(source, R.id.billLayout, "field 'billLayout'", LinearLayout.class);
    target.messageEdt = Utils.findRequiredViewAsType(source, R.id.messageEdt, "field 'messageEdt'", EditText.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.invoiceSwitch = Utils.findRequiredViewAsType(source, R.id.invoiceSwitch, "field 'invoiceSwitch'", Switch.class);
    target.invoiceHeaderTv = Utils.findRequiredViewAsType(source, R.id.invoiceHeaderTv, "field 'invoiceHeaderTv'", TextView.class);
    target.headerTypeTv = Utils.findRequiredViewAsType(source, R.id.headerTypeTv, "field 'headerTypeTv'", TextView.class);
    target.invoiceTypeTv = Utils.findRequiredViewAsType(source, R.id.invoiceTypeTv, "field 'invoiceTypeTv'", TextView.class);
    target.userCodeTypeTv = Utils.findRequiredViewAsType(source, R.id.userCodeTypeTv, "field 'userCodeTypeTv'", TextView.class);
    target.userCodeContentTv = Utils.findRequiredViewAsType(source, R.id.userCodeContentTv, "field 'userCodeContentTv'", TextView.class);
    // The view is looked up once and then cast separately because the same view both fills a field
    // and receives a click listener.
    view = Utils.findRequiredView(source, R.id.invoiceLayout, "field 'invoiceLayout' and method 'onClick'");
    target.invoiceLayout = Utils.castView(view, R.id.invoiceLayout, "field 'invoiceLayout'", LinearLayout.class);
    invoiceLayoutView = view;
    // The debouncing listener drops a tap that follows another too quickly. Every clickable view
    // here forwards to the same onClick, so that method has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noInvoiceLayout = Utils.findRequiredViewAsType(source, R.id.noInvoiceLayout, "field 'noInvoiceLayout'", LinearLayout.class);
    target.hasInvoiceLayout = Utils.findRequiredViewAsType(source, R.id.hasInvoiceLayout, "field 'hasInvoiceLayout'", LinearLayout.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discountLayout, "field 'discountLayout'", LinearLayout.class);
    target.promotionTypeTv = Utils.findRequiredViewAsType(source, R.id.promotionTypeTv, "field 'promotionTypeTv'", TextView.class);
    target.discountAmountTv = Utils.findRequiredViewAsType(source, R.id.discountAmountTv, "field 'discountAmountTv'", TextView.class);
    target.couponAmountTv = Utils.findRequiredViewAsType(source, R.id.couponAmountTv, "field 'couponAmountTv'", TextView.class);
    target.couponDetailLayout = Utils.findRequiredViewAsType(source, R.id.couponDetailLayout, "field 'couponDetailLayout'", LinearLayout.class);
    target.discountDetailLayout = Utils.findRequiredViewAsType(source, R.id.discountDetailLayout, "field 'discountDetailLayout'", LinearLayout.class);
    target.promotionLayout = Utils.findRequiredViewAsType(source, R.id.promotionLayout, "field 'promotionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.promotionTypeLayout, "field 'promotionTypeLayout' and method 'onClick'");
    target.promotionTypeLayout = Utils.castView(view, R.id.promotionTypeLayout, "field 'promotionTypeLayout'", LinearLayout.class);
    promotionTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.couponNameTv = Utils.findRequiredViewAsType(source, R.id.couponNameTv, "field 'couponNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.couponLayout, "field 'couponLayout' and method 'onClick'");
    target.couponLayout = Utils.castView(view, R.id.couponLayout, "field 'couponLayout'", LinearLayout.class);
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.prodsRecyclerView, "field 'prodsRecyclerView'", RecyclerView.class);
    target.prodsLayout = Utils.findRequiredViewAsType(source, R.id.prodsLayout, "field 'prodsLayout'", CardView.class);
    // This view is bound for clicks only; the activity has no field for it, so it is kept only in
    // addressLayoutView.
    view = Utils.findRequiredView(source, R.id.addressLayout, "method 'onClick'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button is also click-only. Its listener is the last one installed and the fifth
    // that unbind removes.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onClick'");
    confirmBtnView = view;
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
    ConfirmOrderActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails here instead of
    // working on an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any code in the activity that reads these fields gets null and will
    // throw if it calls through them.
    target.noAddressTv = null;
    target.contactNameTv = null;
    target.contactPhoneTv = null;
    target.addressDetailTv = null;
    target.hasAddressLayout = null;
    target.recyclerView = null;
    target.totalPriceTv = null;
    target.billLayout = null;
    target.messageEdt = null;
    target.priceTv = null;
    target.invoiceSwitch = null;
    target.invoiceHeaderTv = null;
    target.headerTypeTv = null;
    target.invoiceTypeTv = null;
    target.userCodeTypeTv = null;
    target.userCodeContentTv = null;
    target.invoiceLayout = null;
    target.noInvoiceLayout = null;
    target.hasInvoiceLayout = null;
    target.discountLayout = null;
    target.promotionTypeTv = null;
    target.discountAmountTv = null;
    target.couponAmountTv = null;
    target.couponDetailLayout = null;
    target.discountDetailLayout = null;
    target.promotionLayout = null;
    target.promotionTypeLayout = null;
    target.couponNameTv = null;
    target.couponLayout = null;
    target.prodsRecyclerView = null;
    target.prodsLayout = null;

    // Each anonymous listener holds the final target parameter, so removing the listeners also
    // drops that reference from the views.
    invoiceLayoutView.setOnClickListener(null);
    invoiceLayoutView = null;
    promotionTypeLayoutView.setOnClickListener(null);
    promotionTypeLayoutView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
