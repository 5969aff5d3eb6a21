/*
 * Binds the cart fragment's views into its fields and sends clicks on four views to the fragment's
 * onClick. The binding has the same layout ids and behaviour as the activity version, except that
 * the caller must pass in the root view to search. That is normally the fragment's own inflated
 * view. unbind clears the fields and listeners and may run only once.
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

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * Views that carry click listeners, kept so unbind can clear them; buyNowTvView is the only
   * reference to that view.
   */
  private View backImgView;
  private View topTextView;
  private View confirmTvView;
  private View buyNowTvView;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", ImageView.class);
    backImgView = view;
    // Clicks pass through a debouncing listener before reaching target.onClick, which is shared by
    // all four views and switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Only a click is wired for buyNowTv; the fragment has no field for it.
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
    CartFragment target = this.target;
    // A second call throws because target was set to null on the first; all fields below are
    // nulled after that check.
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

    // Detaching the listeners releases the views' references to the fragment held inside the
    // anonymous listeners.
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
