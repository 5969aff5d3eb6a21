/*
 * Links the coupon product list activity's layout to its six view fields and routes taps on five
 * views to its onClick. typeChangeImg is both a field and a click source. normalTv, saleLayout,
 * priceLayout and newerLayout are bound for clicks only, so this class keeps them in order to
 * remove their listeners in unbind. unbind may run once, and a second call throws
 * IllegalStateException.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import uni.UNI2A0D0ED.R;

public class CouponCommodityListActivity_ViewBinding implements Unbinder {
  private CouponCommodityListActivity target;

  private View typeChangeImgView;

  private View normalTvView;

  private View saleLayoutView;

  private View priceLayoutView;

  private View newerLayoutView;

  @UiThread
  public CouponCommodityListActivity_ViewBinding(CouponCommodityListActivity target) {
    // The window's decor view is searched, so every required id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponCommodityListActivity_ViewBinding(final CouponCommodityListActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is found once and then cast because it both fills typeChangeImg and receives a
    // listener.
    view = Utils.findRequiredView(source, R.id.typeChangeImg, "field 'typeChangeImg' and method 'onClick'");
    target.typeChangeImg = Utils.castView(view, R.id.typeChangeImg, "field 'typeChangeImg'", ImageView.class);
    typeChangeImgView = view;
    // The debounced listener forwards to onClick, which switches on the view id to pick the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.saleTriangleImg = Utils.findRequiredViewAsType(source, R.id.saleTriangleImg, "field 'saleTriangleImg'", ImageView.class);
    target.priceTriangleImg = Utils.findRequiredViewAsType(source, R.id.priceTriangleImg, "field 'priceTriangleImg'", ImageView.class);
    target.newerTriangleImg = Utils.findRequiredViewAsType(source, R.id.newerTriangleImg, "field 'newerTriangleImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    // This view is click-only; the activity has no field for this header.
    view = Utils.findRequiredView(source, R.id.normalTv, "method 'onClick'");
    normalTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saleLayout, "method 'onClick'");
    saleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.priceLayout, "method 'onClick'");
    priceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newerLayout, "method 'onClick'");
    newerLayoutView = view;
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
    CouponCommodityListActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeChangeImg = null;
    target.saleTriangleImg = null;
    target.priceTriangleImg = null;
    target.newerTriangleImg = null;
    target.recyclerView = null;
    target.twinklingRefreshLayout = null;

    // Removing the listeners drops their captured reference to the activity from the views.
    typeChangeImgView.setOnClickListener(null);
    typeChangeImgView = null;
    normalTvView.setOnClickListener(null);
    normalTvView = null;
    saleLayoutView.setOnClickListener(null);
    saleLayoutView = null;
    priceLayoutView.setOnClickListener(null);
    priceLayoutView = null;
    newerLayoutView.setOnClickListener(null);
    newerLayoutView = null;
  }
}
