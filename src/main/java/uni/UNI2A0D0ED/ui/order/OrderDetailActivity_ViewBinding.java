/*
 * Connects the order-detail screen's layout to an OrderDetailActivity by looking up each view id
 * under a root view and storing it in the matching activity field. Seven clickable views get
 * listeners that all forward to the activity's single onClick(View), which tells them apart by the
 * view passed in. The second constructor must run before the activity touches any bound field.
 * unbind() reverses the work by nulling those fields and detaching the listeners, and it may be
 * called only once per instance.
 */
package uni.UNI2A0D0ED.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

/**
 * Holds the bound activity and every view that received a click listener, so unbind() can undo
 * exactly what the constructor set up.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses it as the flag that tells whether the
   * bindings are still live.
   */
  private OrderDetailActivity target;

  /**
   * The listener-bearing views below are kept separately from the activity's fields so their
   * listeners can be removed even after the activity's references are cleared.
   */
  private View logisticsLayoutView;

  private View bottomBtn1View;

  private View bottomBtn2View;

  private View bottomBtn3View;

  private View moreOptionView;

  /**
   * The two copy icons have no activity field at all; these references exist only so unbind() can
   * detach their listeners.
   */
  private View copyOrderIdView;

  private View copyLogisticsNumView;

  /**
   * Binds against the window's decor view, so every id must be found somewhere in the activity's
   * content hierarchy; call it only after the content view has been set.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or a view of the wrong class, makes the Utils lookup throw an
   * IllegalStateException whose message includes the quoted field or method description, so a
   * layout change breaks binding immediately rather than at first use.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.statusImg, "field 'statusImg'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.countDownTv, "field 'countDownTv'", TextView.class);
    target.contactNameTv = Utils.findRequiredViewAsType(source, R.id.contactNameTv, "field 'contactNameTv'", TextView.class);
    target.contactPhoneTv = Utils.findRequiredViewAsType(source, R.id.contactPhoneTv, "field 'contactPhoneTv'", TextView.class);
    target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.addressDetailTv, "field 'addressDetailTv'", TextView.class);
    target.logisticsInfoTv = Utils.findRequiredViewAsType(source, R.id.logisticsInfoTv, "field 'logisticsInfoTv'", TextView.class);
    // Clickable views are found first as plain Views and then cast, so the same instance is stored
    // in the activity field, remembered here and given the listener.
    view = Utils.findRequiredView(source, R.id.logisticsLayout, "field 'logisticsLayout' and method 'onClick'");
    target.logisticsLayout = Utils.castView(view, R.id.logisticsLayout, "field 'logisticsLayout'", CardView.class);
    logisticsLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable has run on the
    // main thread, so a fast double tap on any of these views reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target method with the tapped view, so onClick must branch
        // on v's id; adding a clickable view means handling its id there.
        target.onClick(v);
      }
    });
    // Plain display views are only looked up and typed; they get no listener and need no tracking
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.payPriceTv, "field 'payPriceTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.orderTimeTv, "field 'orderTimeTv'", TextView.class);
    target.paymentTv = Utils.findRequiredViewAsType(source, R.id.paymentTv, "field 'paymentTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottomBtn1, "field 'bottomBtn1' and method 'onClick'");
    target.bottomBtn1 = Utils.castView(view, R.id.bottomBtn1, "field 'bottomBtn1'", TextView.class);
    bottomBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBtn2, "field 'bottomBtn2' and method 'onClick'");
    target.bottomBtn2 = Utils.castView(view, R.id.bottomBtn2, "field 'bottomBtn2'", TextView.class);
    bottomBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBtn3, "field 'bottomBtn3' and method 'onClick'");
    target.bottomBtn3 = Utils.castView(view, R.id.bottomBtn3, "field 'bottomBtn3'", TextView.class);
    bottomBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.paymentLayout, "field 'paymentLayout'", LinearLayout.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.promotionAmountTv = Utils.findRequiredViewAsType(source, R.id.promotionAmountTv, "field 'promotionAmountTv'", TextView.class);
    target.promotionLayout = Utils.findRequiredViewAsType(source, R.id.promotionLayout, "field 'promotionLayout'", LinearLayout.class);
    target.couponAmountTv = Utils.findRequiredViewAsType(source, R.id.couponAmountTv, "field 'couponAmountTv'", TextView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.couponLayout, "field 'couponLayout'", LinearLayout.class);
    target.invoiceTitleTv = Utils.findRequiredViewAsType(source, R.id.invoiceTitleTv, "field 'invoiceTitleTv'", TextView.class);
    target.invoiceTypeTv = Utils.findRequiredViewAsType(source, R.id.invoiceTypeTv, "field 'invoiceTypeTv'", TextView.class);
    target.titleTypeTv = Utils.findRequiredViewAsType(source, R.id.titleTypeTv, "field 'titleTypeTv'", TextView.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.invoiceLayout, "field 'invoiceLayout'", CardView.class);
    target.taxNumTv = Utils.findRequiredViewAsType(source, R.id.taxNumTv, "field 'taxNumTv'", TextView.class);
    // The "more option" text view is both stored in the activity and made clickable, like the
    // bottom buttons.
    view = Utils.findRequiredView(source, R.id.moreOptionTv, "field 'moreOptionTv' and method 'onClick'");
    target.moreOptionTv = Utils.castView(view, R.id.moreOptionTv, "field 'moreOptionTv'", TextView.class);
    moreOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.taxNumLayout = Utils.findRequiredViewAsType(source, R.id.taxNumLayout, "field 'taxNumLayout'", LinearLayout.class);
    target.logisticsNumTv = Utils.findRequiredViewAsType(source, R.id.logisticsNumTv, "field 'logisticsNumTv'", TextView.class);
    target.logisticsNumLayout = Utils.findRequiredViewAsType(source, R.id.logisticsNumLayout, "field 'logisticsNumLayout'", LinearLayout.class);
    // Only a listener is attached here; the activity keeps no field for this image, so it cannot
    // be reached from the activity except through the click callback.
    view = Utils.findRequiredView(source, R.id.copyOrderIdImg, "method 'onClick'");
    copyOrderIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyLogisticsNumImg, "method 'onClick'");
    copyLogisticsNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses overriding this must call super so the activity fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that, once this method has started, the instance counts
    // as unbound.
    this.target = null;

    // Nulling every field the constructor assigned stops the activity from holding views after
    // teardown; any activity code that reads these fields afterward sees null.
    target.statusImg = null;
    target.statusTv = null;
    target.countDownTv = null;
    target.contactNameTv = null;
    target.contactPhoneTv = null;
    target.addressDetailTv = null;
    target.logisticsInfoTv = null;
    target.logisticsLayout = null;
    target.recyclerView = null;
    target.priceTv = null;
    target.payPriceTv = null;
    target.orderIdTv = null;
    target.orderTimeTv = null;
    target.paymentTv = null;
    target.messageTv = null;
    target.bottomBtn1 = null;
    target.bottomBtn2 = null;
    target.bottomBtn3 = null;
    target.paymentLayout = null;
    target.messageLayout = null;
    target.bottomLayout = null;
    target.promotionAmountTv = null;
    target.promotionLayout = null;
    target.couponAmountTv = null;
    target.couponLayout = null;
    target.invoiceTitleTv = null;
    target.invoiceTypeTv = null;
    target.titleTypeTv = null;
    target.invoiceLayout = null;
    target.taxNumTv = null;
    target.moreOptionTv = null;
    target.taxNumLayout = null;
    target.logisticsNumTv = null;
    target.logisticsNumLayout = null;

    // Each anonymous listener captures target, so removing it from the view breaks the
    // view-to-activity reference; the tracking fields are then dropped too.
    logisticsLayoutView.setOnClickListener(null);
    logisticsLayoutView = null;
    bottomBtn1View.setOnClickListener(null);
    bottomBtn1View = null;
    bottomBtn2View.setOnClickListener(null);
    bottomBtn2View = null;
    bottomBtn3View.setOnClickListener(null);
    bottomBtn3View = null;
    moreOptionView.setOnClickListener(null);
    moreOptionView = null;
    copyOrderIdView.setOnClickListener(null);
    copyOrderIdView = null;
    copyLogisticsNumView.setOnClickListener(null);
    copyLogisticsNumView = null;
  }
}
