/*
 * Binds the invoice preview screen's web view, loading layout and download text onto the
 * activity's fields, and routes clicks on the download text to the activity's onClick. The
 * one-argument constructor binds against the window's decor view. unbind clears the fields and
 * detaches the click listener, and may run only once per binding.
 */
package uni.UNI2A0D0ED.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.widget.CustomWebView;

public class PreviewInvoiceActivity_ViewBinding implements Unbinder {
  private PreviewInvoiceActivity activity;

  /**
   * Kept only so unbind can detach the click listener from the same view it was set on.
   */
  private View downloadView;

  @UiThread
  public PreviewInvoiceActivity_ViewBinding(PreviewInvoiceActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PreviewInvoiceActivity_ViewBinding(final PreviewInvoiceActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
    activity.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    // Looked up as a plain View first because it serves as both the field and the click target;
    // the description names both in the error ButterKnife throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.downloadTv, "field 'downloadTv' and method 'onClick'");
    activity.downloadTv = Utils.castView(view, R.id.downloadTv, "field 'downloadTv'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewInvoiceActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so a second unbind fails the null check above and
    // throws.
    this.activity = null;

    activity.webView = null;
    activity.llLoading = null;
    activity.downloadTv = null;

    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
