/*
 * Binds the cart activity's layout views to the activity's fields and sends clicks on four views
 * to the activity's onClick. The constructor finds each view by id under a root view, assigns it
 * to the matching field and attaches the click listeners. unbind undoes both steps. The
 * constructor must run after the activity's views exist, because each lookup is required, and
 * unbind may run only once per binding.
 */
package uni.UNI2A0D0ED.ui.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import uni.UNI2A0D0ED.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  /**
   * Keeps the four views that got click listeners so unbind can detach them. buyNowTv has no field
   * on the activity, so this is the only reference kept for it.
   */
  private View backImgView;
  private View topTextView;
  private View confirmTvView;
  private View buyNowTvView;

  @UiThread
  public CartActivity_ViewBinding(CartActivity activity) {
    // Searches from the window's decor view, so this constructor works only after the activity has
    // set its content view; otherwise the first required lookup throws.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView; the quoted description is what the error message names.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", ImageView.class);
    backImgView = view;
    // A debouncing listener, so a burst of rapid taps does not reach onClick several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target.onClick, so that method must tell the views
        // apart by their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topText, "field 'topText' and method 'onClick'");
    target.topText = Utils.castView(view, R.id.topText, "field 'topText'", TextView.class);
    topTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", RecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.checkAllChk = Utils.findRequiredViewAsType(source, R.id.checkAllChk, "field 'checkAllChk'", CheckBox.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.totalPriceTv, "field 'totalPriceTv'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
    target.noRecommendEmptyLayout = Utils.findRequiredViewAsType(source, R.id.noRecommendEmptyLayout, "field 'noRecommendEmptyLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirmTv, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(view, R.id.confirmTv, "field 'confirmTv'", TextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // buyNowTv is bound for its click only; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.buyNowTv, "method 'onClick'");
    buyNowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CartActivity target = this.target;
    // Clearing target before the rest of the work makes a second unbind fail here instead of
    // reaching listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backImg = null;
    target.topText = null;
    target.swipeRecyclerView = null;
    target.twinklingRefreshLayout = null;
    target.checkAllChk = null;
    target.totalPriceTv = null;
    target.priceLayout = null;
    target.noRecommendEmptyLayout = null;
    target.bottomLayout = null;
    target.confirmTv = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity through target.
    backImgView.setOnClickListener(null);
    backImgView = null;
    topTextView.setOnClickListener(null);
    topTextView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
    buyNowTvView.setOnClickListener(null);
    buyNowTvView = null;
  }
}
