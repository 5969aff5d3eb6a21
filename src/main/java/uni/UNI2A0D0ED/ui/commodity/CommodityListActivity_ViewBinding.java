/*
 * Binds the activity's view fields and click handlers. The constructor looks up each required view
 * by id under source, casts it to the field's type and stores it on the target. The six clickable
 * views also get a DebouncingOnClickListener that forwards to target.onClick, and they are kept in
 * fields so unbind can detach them. unbind clears every field and listener, and a second call
 * throws because target is already null.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.view.View;
import android.widget.EditText;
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

public class CommodityListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null value is what marks the bindings as cleared.
   */
  private CommodityListActivity target;

  private View clearImgView;
  private View typeChangeImgView;
  private View normalTvView;
  private View saleLayoutView;
  private View priceLayoutView;
  private View newerLayoutView;

  @UiThread
  public CommodityListActivity_ViewBinding(CommodityListActivity target) {
    // The window's decor view is used as the root, so every id in the activity's content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityListActivity_ViewBinding(final CommodityListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent from
    // source or the view is of another type.
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.searchEdt, "field 'searchEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onClick'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    clearImgView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so one tap
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeChangeImg, "field 'typeChangeImg' and method 'onClick'");
    target.typeChangeImg = Utils.castView(view, R.id.typeChangeImg, "field 'typeChangeImg'", ImageView.class);
    typeChangeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.normalTv, "field 'normalTv' and method 'onClick'");
    target.normalTv = Utils.castView(view, R.id.normalTv, "field 'normalTv'", TextView.class);
    normalTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler only need a find-and-cast and keep no extra reference here.
    target.saleTv = Utils.findRequiredViewAsType(source, R.id.saleTv, "field 'saleTv'", TextView.class);
    target.saleTriangleImg = Utils.findRequiredViewAsType(source, R.id.saleTriangleImg, "field 'saleTriangleImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.saleLayout, "field 'saleLayout' and method 'onClick'");
    target.saleLayout = Utils.castView(view, R.id.saleLayout, "field 'saleLayout'", LinearLayout.class);
    saleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.priceTriangleImg = Utils.findRequiredViewAsType(source, R.id.priceTriangleImg, "field 'priceTriangleImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.priceLayout, "field 'priceLayout' and method 'onClick'");
    target.priceLayout = Utils.castView(view, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
    priceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.newerTv = Utils.findRequiredViewAsType(source, R.id.newerTv, "field 'newerTv'", TextView.class);
    target.newerTriangleImg = Utils.findRequiredViewAsType(source, R.id.newerTriangleImg, "field 'newerTriangleImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.newerLayout, "field 'newerLayout' and method 'onClick'");
    target.newerLayout = Utils.castView(view, R.id.newerLayout, "field 'newerLayout'", LinearLayout.class);
    newerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled, so the clearing below still
    // reaches the activity.
    CommodityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdt = null;
    target.clearImg = null;
    target.typeChangeImg = null;
    target.normalTv = null;
    target.saleTv = null;
    target.saleTriangleImg = null;
    target.saleLayout = null;
    target.priceTv = null;
    target.priceTriangleImg = null;
    target.priceLayout = null;
    target.newerTv = null;
    target.newerTriangleImg = null;
    target.newerLayout = null;
    target.recyclerView = null;
    target.twinklingRefreshLayout = null;

    // Each anonymous listener captures target, so removing the listeners keeps the views from
    // holding the activity after unbind.
    clearImgView.setOnClickListener(null);
    clearImgView = null;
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
