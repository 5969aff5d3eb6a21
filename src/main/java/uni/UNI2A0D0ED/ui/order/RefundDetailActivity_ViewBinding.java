/*
 * Wires the refund detail screen's views into the activity's fields and routes three of them to
 * the activity's click handler, following ButterKnife's Unbinder contract. The constructor looks
 * up each required id under a root view, type-checks it, and assigns it to the matching activity
 * field. Cancel, logistics-number entry and refund history get debouncing listeners that all call
 * the same target.onClick(View), so the activity tells them apart by the clicked view. unbind
 * reverses this: it drops the target, nulls every field and detaches the three listeners, and it
 * may run only once per binding.
 */
package uni.UNI2A0D0ED.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null afterwards is how unbind detects that the bindings
     * were already cleared.
     */
    private RefundDetailActivity target;

    /**
     * These three views are kept only so unbind can remove their listeners; the activity itself
     * has no field for the logistics-number entry or the refund history row.
     */
    private View cancelTvView;
    private View inputLogisticsNumView;
    private View refundHistoryView;

    @UiThread
    public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content layout must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message built from the description string when the
        // id is absent or the view is not of the given class, so a layout missing any of these ids
        // fails here at bind time.
        target.refundStatusTv = Utils.findRequiredViewAsType(source, R.id.refundStatusTv, "field 'refundStatusTv'", TextView.class);
        target.refundAmountTv = Utils.findRequiredViewAsType(source, R.id.refundAmountTv, "field 'refundAmountTv'", TextView.class);
        target.refundModeTv = Utils.findRequiredViewAsType(source, R.id.refundModeTv, "field 'refundModeTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refundReasonTv = Utils.findRequiredViewAsType(source, R.id.refundReasonTv, "field 'refundReasonTv'", TextView.class);
        target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
        target.refundIdTv = Utils.findRequiredViewAsType(source, R.id.refundIdTv, "field 'refundIdTv'", TextView.class);
        target.refundTimeTv = Utils.findRequiredViewAsType(source, R.id.refundTimeTv, "field 'refundTimeTv'", TextView.class);
        target.refundTypeTv = Utils.findRequiredViewAsType(source, R.id.refundTypeTv, "field 'refundTypeTv'", TextView.class);
        target.refundInfoTv = Utils.findRequiredViewAsType(source, R.id.refundInfoTv, "field 'refundInfoTv'", TextView.class);
        target.pic1Img = Utils.findRequiredViewAsType(source, R.id.pic1Img, "field 'pic1Img'", ImageView.class);
        target.pic2Img = Utils.findRequiredViewAsType(source, R.id.pic2Img, "field 'pic2Img'", ImageView.class);
        target.pic3Img = Utils.findRequiredViewAsType(source, R.id.pic3Img, "field 'pic3Img'", ImageView.class);
        target.refundPicsView = Utils.findRequiredViewAsType(source, R.id.refundPicsView, "field 'refundPicsView'", LinearLayout.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
        target.contactNameTv = Utils.findRequiredViewAsType(source, R.id.contactNameTv, "field 'contactNameTv'", TextView.class);
        target.contactPhoneTv = Utils.findRequiredViewAsType(source, R.id.contactPhoneTv, "field 'contactPhoneTv'", TextView.class);
        target.logisticsLayout = Utils.findRequiredViewAsType(source, R.id.logisticsLayout, "field 'logisticsLayout'", LinearLayout.class);
        target.logisticsHintTv = Utils.findRequiredViewAsType(source, R.id.logisticsHintTv, "field 'logisticsHintTv'", TextView.class);
        target.logisticsCompanyTv = Utils.findRequiredViewAsType(source, R.id.logisticsCompanyTv, "field 'logisticsCompanyTv'", TextView.class);
        target.logisticsOrderTv = Utils.findRequiredViewAsType(source, R.id.logisticsOrderTv, "field 'logisticsOrderTv'", TextView.class);
        target.receivePhoneTv = Utils.findRequiredViewAsType(source, R.id.receivePhoneTv, "field 'receivePhoneTv'", TextView.class);
        // cancelTv is both a field and a click target, so it is found once, cast for the field,
        // and that same view receives the listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.cancelTv, "field 'cancelTv' and method 'onClick'");
        target.cancelTv = Utils.castView(view, R.id.cancelTv, "field 'cancelTv'", TextView.class);
        cancelTvView = view;
        // Debouncing suppresses rapid repeated taps so one burst of clicks reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.logisticsInfoLayout = Utils.findRequiredViewAsType(source, R.id.logisticsInfoLayout, "field 'logisticsInfoLayout'", LinearLayout.class);
        target.certificate1Img = Utils.findRequiredViewAsType(source, R.id.certificate1Img, "field 'certificate1Img'", ImageView.class);
        target.certificate2Img = Utils.findRequiredViewAsType(source, R.id.certificate2Img, "field 'certificate2Img'", ImageView.class);
        target.certificate3Img = Utils.findRequiredViewAsType(source, R.id.certificate3Img, "field 'certificate3Img'", ImageView.class);
        target.refundCertificateLayout = Utils.findRequiredViewAsType(source, R.id.refundCertificateLayout, "field 'refundCertificateLayout'", LinearLayout.class);
        // Click-only binding: the view is found and listened to but never stored on the activity.
        view = Utils.findRequiredView(source, R.id.inputLogisticsNumTv, "method 'onClick'");
        inputLogisticsNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.refundHistoryLayout, "method 'onClick'");
        refundHistoryView = view;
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
        RefundDetailActivity target = this.target;
        // A second unbind fails loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below so that any later unbind call trips the check above.
        this.target = null;

        // Nulling every field drops the activity's references into the view tree; activity code
        // that touches these fields after unbind sees null.
        target.refundStatusTv = null;
        target.refundAmountTv = null;
        target.refundModeTv = null;
        target.recyclerView = null;
        target.refundReasonTv = null;
        target.orderIdTv = null;
        target.refundIdTv = null;
        target.refundTimeTv = null;
        target.refundTypeTv = null;
        target.refundInfoTv = null;
        target.pic1Img = null;
        target.pic2Img = null;
        target.pic3Img = null;
        target.refundPicsView = null;
        target.addressTv = null;
        target.contactNameTv = null;
        target.contactPhoneTv = null;
        target.logisticsLayout = null;
        target.logisticsHintTv = null;
        target.logisticsCompanyTv = null;
        target.logisticsOrderTv = null;
        target.receivePhoneTv = null;
        target.cancelTv = null;
        target.logisticsInfoLayout = null;
        target.certificate1Img = null;
        target.certificate2Img = null;
        target.certificate3Img = null;
        target.refundCertificateLayout = null;

        // Removing the listeners matters because each anonymous listener captures the activity
        // through target.
        cancelTvView.setOnClickListener(null);
        cancelTvView = null;
        inputLogisticsNumView.setOnClickListener(null);
        inputLogisticsNumView = null;
        refundHistoryView.setOnClickListener(null);
        refundHistoryView = null;
    }
}
