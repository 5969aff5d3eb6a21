/*
 * Binds the product detail screen's views into the activity's fields and routes taps on ten of
 * them to the activity's single onClick(View) handler. The constructor looks up each view by id
 * from the given root, casts it to the field's declared type and keeps a private reference to
 * every clickable view. unbind() reverses this: it clears the activity's fields and then removes
 * each saved click listener, so it must run once, after the constructor, and before the activity
 * is discarded.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.widget.CustomWebView;

public class CommodityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind(), which is how a second unbind() call is
   * detected.
   */
  private CommodityDetailActivity target;

  /**
   * One saved reference per clickable view, kept only so that unbind() can detach its listener;
   * specificationLayoutView is the only one with no matching activity field.
   */
  private View shareImgView;

  private View couponLayoutView;

  private View favoriteLayoutView;

  private View cartLayoutView;

  private View serviceLayoutView;

  private View addCartTvView;

  private View confirmTvView;

  private View moreCommentTvView;

  private View agglomerateRuleLayoutView;

  private View specificationLayoutView;

  @UiThread
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's current content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
    this.target = target;

    // Reused scratch variable that holds each clickable view between its lookup, its cast into the
    // field and its listener registration.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout or
    // the view is not of the requested class; the quoted text only names the binding in that
    // message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    // For views that need both a field and a click handler, the view is looked up once, cast
    // separately and then stored, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.shareImg, "field 'shareImg' and method 'onClick'");
    target.shareImg = Utils.castView(view, R.id.shareImg, "field 'shareImg'", ImageView.class);
    shareImgView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // posted back to the main thread; the flag is shared by all such listeners, so two quick taps
    // on different bound views still count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target, so onClick receives the tapped view
        // and has to tell the ten sources apart from it.
        target.onClick(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'bannerPager'", ViewPager.class);
    target.spuNameTv = Utils.findRequiredViewAsType(source, R.id.spuNameTv, "field 'spuNameTv'", TextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tagTv, "field 'tagTv'", TextView.class);
    target.salePriceTv = Utils.findRequiredViewAsType(source, R.id.salePriceTv, "field 'salePriceTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detailTv, "field 'detailTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
    target.listPriceTv = Utils.findRequiredViewAsType(source, R.id.listPriceTv, "field 'listPriceTv'", TextView.class);
    // The coupon row is cast to LinearLayout; if the layout changes the view's class, the cast
    // fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.couponLayout, "field 'couponLayout' and method 'onClick'");
    target.couponLayout = Utils.castView(view, R.id.couponLayout, "field 'couponLayout'", LinearLayout.class);
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.limitTimeProdLayout = Utils.findRequiredViewAsType(source, R.id.limitTimeProdLayout, "field 'limitTimeProdLayout'", LinearLayout.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activityRecyclerView, "field 'activityRecyclerView'", RecyclerView.class);
    // The web view is bound as the app's own CustomWebView subclass, so the layout must declare
    // that exact class or a subclass of it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
    target.specificationTv = Utils.findRequiredViewAsType(source, R.id.specificationTv, "field 'specificationTv'", TextView.class);
    target.couponInfoTv = Utils.findRequiredViewAsType(source, R.id.couponInfoTv, "field 'couponInfoTv'", TextView.class);
    target.commentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentsRecyclerView, "field 'commentsRecyclerView'", RecyclerView.class);
    target.favoriteImg = Utils.findRequiredViewAsType(source, R.id.favoriteImg, "field 'favoriteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.favoriteLayout, "field 'favoriteLayout' and method 'onClick'");
    target.favoriteLayout = Utils.castView(view, R.id.favoriteLayout, "field 'favoriteLayout'", LinearLayout.class);
    favoriteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartLayout, "field 'cartLayout' and method 'onClick'");
    // Unlike the other clickable rows, the cart entry is a ConstraintLayout, and cartNumTv below
    // is bound as a separate field.
    target.cartLayout = Utils.castView(view, R.id.cartLayout, "field 'cartLayout'", ConstraintLayout.class);
    cartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cartNumTv = Utils.findRequiredViewAsType(source, R.id.cartNumTv, "field 'cartNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.serviceLayout, "field 'serviceLayout' and method 'onClick'");
    target.serviceLayout = Utils.castView(view, R.id.serviceLayout, "field 'serviceLayout'", LinearLayout.class);
    serviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.promotionRuleTv = Utils.findRequiredViewAsType(source, R.id.promotionRuleTv, "field 'promotionRuleTv'", TextView.class);
    target.limitSalePriceTv = Utils.findRequiredViewAsType(source, R.id.limitSalePriceTv, "field 'limitSalePriceTv'", TextView.class);
    target.priceMartTv = Utils.findRequiredViewAsType(source, R.id.priceMartTv, "field 'priceMartTv'", TextView.class);
    target.untilLimitTv = Utils.findRequiredViewAsType(source, R.id.untilLimitTv, "field 'untilLimitTv'", TextView.class);
    target.limitTimeTv = Utils.findRequiredViewAsType(source, R.id.limitTimeTv, "field 'limitTimeTv'", TextView.class);
    target.limitListPriceTv = Utils.findRequiredViewAsType(source, R.id.limitListPriceTv, "field 'limitListPriceTv'", TextView.class);
    target.currentPageTv = Utils.findRequiredViewAsType(source, R.id.currentPageTv, "field 'currentPageTv'", TextView.class);
    target.totalPageTv = Utils.findRequiredViewAsType(source, R.id.totalPageTv, "field 'totalPageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addCartTv, "field 'addCartTv' and method 'onClick'");
    target.addCartTv = Utils.castView(view, R.id.addCartTv, "field 'addCartTv'", TextView.class);
    addCartTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmTv, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(view, R.id.confirmTv, "field 'confirmTv'", TextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.soldOutTv = Utils.findRequiredViewAsType(source, R.id.soldOutTv, "field 'soldOutTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moreCommentTv, "field 'moreCommentTv' and method 'onClick'");
    target.moreCommentTv = Utils.castView(view, R.id.moreCommentTv, "field 'moreCommentTv'", TextView.class);
    moreCommentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The banner page counter card is bound here; currentPageTv and totalPageTv above are the text
    // views that sit inside it in the layout.
    target.picPageNumView = Utils.findRequiredViewAsType(source, R.id.picPageNumView, "field 'picPageNumView'", CardView.class);
    target.agglomerateProdRecyclerView = Utils.findRequiredViewAsType(source, R.id.agglomerateProdRecyclerView, "field 'agglomerateProdRecyclerView'", RecyclerView.class);
    target.agglomerateProdLayout = Utils.findRequiredViewAsType(source, R.id.agglomerateProdLayout, "field 'agglomerateProdLayout'", CardView.class);
    target.agglomerateRuleTv = Utils.findRequiredViewAsType(source, R.id.agglomerateRuleTv, "field 'agglomerateRuleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agglomerateRuleLayout, "field 'agglomerateRuleLayout' and method 'onClick'");
    target.agglomerateRuleLayout = Utils.castView(view, R.id.agglomerateRuleLayout, "field 'agglomerateRuleLayout'", CardView.class);
    agglomerateRuleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field hintImg is bound as a ConstraintLayout, not an ImageView, so code in the activity
    // must treat it as a container.
    target.hintImg = Utils.findRequiredViewAsType(source, R.id.hintImg, "field 'hintImg'", ConstraintLayout.class);
    // The layout id tv_limit_number differs from the field name limitNumber; renaming either side
    // needs this line updated.
    target.limitNumber = Utils.findRequiredViewAsType(source, R.id.tv_limit_number, "field 'limitNumber'", TextView.class);
    // Only a click handler is bound here and no field is assigned, so the activity has no direct
    // reference to this view.
    view = Utils.findRequiredView(source, R.id.specificationLayout, "method 'onClick'");
    specificationLayoutView = view;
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
    CommodityDetailActivity target = this.target;
    // Throws if the target has already been cleared, which makes a repeated unbind() fail loudly
    // instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields keeps the double-unbind check valid even if a later
    // step throws.
    this.target = null;

    // Nulling every field lets the views be collected with the activity; any activity code that
    // touches them after unbind() will get a NullPointerException.
    target.tabLayout = null;
    target.shareImg = null;
    target.scrollView = null;
    target.bannerPager = null;
    target.spuNameTv = null;
    target.tagTv = null;
    target.salePriceTv = null;
    target.detailTv = null;
    target.commentTv = null;
    target.listPriceTv = null;
    target.couponLayout = null;
    target.limitTimeProdLayout = null;
    target.activityRecyclerView = null;
    target.webView = null;
    target.specificationTv = null;
    target.couponInfoTv = null;
    target.commentsRecyclerView = null;
    target.favoriteImg = null;
    target.favoriteLayout = null;
    target.cartLayout = null;
    target.cartNumTv = null;
    target.serviceLayout = null;
    target.rootLayout = null;
    target.promotionRuleTv = null;
    target.limitSalePriceTv = null;
    target.priceMartTv = null;
    target.untilLimitTv = null;
    target.limitTimeTv = null;
    target.limitListPriceTv = null;
    target.currentPageTv = null;
    target.totalPageTv = null;
    target.addCartTv = null;
    target.confirmTv = null;
    target.soldOutTv = null;
    target.moreCommentTv = null;
    target.picPageNumView = null;
    target.agglomerateProdRecyclerView = null;
    target.agglomerateProdLayout = null;
    target.agglomerateRuleTv = null;
    target.agglomerateRuleLayout = null;
    target.hintImg = null;
    target.limitNumber = null;

    // Removing each listener breaks the view-to-listener-to-activity reference chain, since every
    // anonymous listener holds the target activity.
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    favoriteLayoutView.setOnClickListener(null);
    favoriteLayoutView = null;
    cartLayoutView.setOnClickListener(null);
    cartLayoutView = null;
    serviceLayoutView.setOnClickListener(null);
    serviceLayoutView = null;
    addCartTvView.setOnClickListener(null);
    addCartTvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
    moreCommentTvView.setOnClickListener(null);
    moreCommentTvView = null;
    agglomerateRuleLayoutView.setOnClickListener(null);
    agglomerateRuleLayoutView = null;
    specificationLayoutView.setOnClickListener(null);
    specificationLayoutView = null;
  }
}
