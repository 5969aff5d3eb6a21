/*
 * Connects a MineFragment to its layout. Seventeen views are stored in the fragment's fields, and
 * nineteen views get a debouncing click listener that passes the tapped view to the fragment's
 * onClick. The banner and the portrait image are both stored and clickable; the other seventeen
 * clickable views are held only by this binding. unbind clears the fields, removes every listener
 * and drops each held view, and it may run only once.
 */
package uni.UNI2A0D0ED.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.csdn.roundview.RoundImageView;

import uni.UNI2A0D0ED.R;

/**
 * Binds MineFragment's fields and routes its clicks to onClick(View).
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private MineFragment target;

  /**
   * Each clickable view gets its own field so unbind can remove its listener later, including
   * views the fragment has no field for.
   */
  private View aboutUsLayoutView;

  private View serviceLayoutView;

  private View memberCenterLayoutView;

  private View optionLayoutView;

  private View waitToPayLayoutView;

  private View waitToShipLayoutView;

  private View waitToReceiptLayoutView;

  private View waitToCommentLayoutView;

  private View waitToReturnLayoutView;

  private View couponLayoutView;

  private View addressLayoutView;

  private View favoriteLayoutView;

  private View portraitImgView;

  private View pointLayoutView;

  private View allOrderLayoutView;

  private View logoutTvView;

  private View shareLayoutView;

  private View giftLayoutView;

  private View bannerView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view, so each must be copied into its field before
    // the next lookup overwrites it.
    View view;
    target.waitToCommentNumTv = Utils.findRequiredViewAsType(source, R.id.waitToCommentNumTv, "field 'waitToCommentNumTv'", TextView.class);
    // The banner is looked up once and serves both the customBanner field and the click listener.
    // The description names both uses, so a failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.banner, "field 'customBanner' and method 'onClick'");
    // castView throws, naming customBanner, if the banner view is not a RoundImageView.
    target.customBanner = Utils.castView(view, R.id.banner, "field 'customBanner'", RoundImageView.class);
    bannerView = view;
    // Debouncing drops a repeat tap that lands before the listener re-enables itself on the main
    // thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick receives the tapped view, so one method serves all nineteen targets and must
        // tell them apart itself.
        target.onClick(v);
      }
    });
    // Plain field lookups follow. Each one throws, naming its field, if the id is absent from
    // source or the view's type differs.
    target.currentExp = Utils.findRequiredViewAsType(source, R.id.currentExp, "field 'currentExp'", TextView.class);
    target.couponCountTv = Utils.findRequiredViewAsType(source, R.id.couponCountTv, "field 'couponCountTv'", TextView.class);
    target.expProgress = Utils.findRequiredViewAsType(source, R.id.expProgress, "field 'expProgress'", ProgressBar.class);
    target.favoriteCountTv = Utils.findRequiredViewAsType(source, R.id.favoriteCountTv, "field 'favoriteCountTv'", TextView.class);
    target.hintImg = Utils.findRequiredViewAsType(source, R.id.hintImg, "field 'hintImg'", ConstraintLayout.class);
    target.levelExp = Utils.findRequiredViewAsType(source, R.id.levelExp, "field 'levelExp'", TextView.class);
    target.memberLevelImg = Utils.findRequiredViewAsType(source, R.id.memberLevelImg, "field 'memberLevelImg'", ImageView.class);
    target.memberLevelTv = Utils.findRequiredViewAsType(source, R.id.memberLevelTv, "field 'memberLevelTv'", TextView.class);
    target.pointCountTv = Utils.findRequiredViewAsType(source, R.id.pointCountTv, "field 'pointCountTv'", TextView.class);
    // The portrait image follows the banner's pattern: one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.portraitImg, "field 'portraitImg' and method 'onClick'");
    target.portraitImg = Utils.castView(view, R.id.portraitImg, "field 'portraitImg'", ImageView.class);
    portraitImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.waitToPayNumTv = Utils.findRequiredViewAsType(source, R.id.waitToPayNumTv, "field 'waitToPayNumTv'", TextView.class);
    target.waitToReceiptNumTv = Utils.findRequiredViewAsType(source, R.id.waitToReceiptNumTv, "field 'waitToReceiptNumTv'", TextView.class);
    target.waitToReturnNumTv = Utils.findRequiredViewAsType(source, R.id.waitToReturnNumTv, "field 'waitToReturnNumTv'", TextView.class);
    target.waitToShipNumTv = Utils.findRequiredViewAsType(source, R.id.waitToShipNumTv, "field 'waitToShipNumTv'", TextView.class);
    // From here on, each view is click-only. The fragment gets no field for it, so this binding's
    // field is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.aboutUsLayout, "method 'onClick'");
    aboutUsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceLayout, "method 'onClick'");
    serviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.memberCenterLayout, "method 'onClick'");
    memberCenterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.optionLayout, "method 'onClick'");
    optionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The five order-state layouts are the click targets, while their counts are shown by the
    // separate waitTo…NumTv fields bound above.
    view = Utils.findRequiredView(source, R.id.waitToPayLayout, "method 'onClick'");
    waitToPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.waitToShipLayout, "method 'onClick'");
    waitToShipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.waitToReceiptLayout, "method 'onClick'");
    waitToReceiptLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.waitToCommentLayout, "method 'onClick'");
    waitToCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.waitToReturnLayout, "method 'onClick'");
    waitToReturnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.couponLayout, "method 'onClick'");
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressLayout, "method 'onClick'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.favoriteLayout, "method 'onClick'");
    favoriteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pointLayout, "method 'onClick'");
    pointLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allOrderLayout, "method 'onClick'");
    allOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The logout entry is wired like every other target; what a tap does is decided by onClick.
    view = Utils.findRequiredView(source, R.id.logoutTv, "method 'onClick'");
    logoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareLayout, "method 'onClick'");
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftLayout, "method 'onClick'");
    giftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the fragment's seventeen view fields, then detaches and drops all nineteen click
   * listeners, leaving the fragment with no references to this layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target null and throws instead of clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment no longer holds the views, so they can be collected
    // along with the layout.
    target.waitToCommentNumTv = null;
    target.customBanner = null;
    target.currentExp = null;
    target.couponCountTv = null;
    target.expProgress = null;
    target.favoriteCountTv = null;
    target.hintImg = null;
    target.levelExp = null;
    target.memberLevelImg = null;
    target.memberLevelTv = null;
    target.pointCountTv = null;
    target.portraitImg = null;
    target.userNameTv = null;
    target.waitToPayNumTv = null;
    target.waitToReceiptNumTv = null;
    target.waitToReturnNumTv = null;
    target.waitToShipNumTv = null;

    // Each listener is removed before its field is dropped; otherwise the view would keep the
    // listener and, through it, the fragment.
    aboutUsLayoutView.setOnClickListener(null);
    aboutUsLayoutView = null;
    serviceLayoutView.setOnClickListener(null);
    serviceLayoutView = null;
    memberCenterLayoutView.setOnClickListener(null);
    memberCenterLayoutView = null;
    optionLayoutView.setOnClickListener(null);
    optionLayoutView = null;
    waitToPayLayoutView.setOnClickListener(null);
    waitToPayLayoutView = null;
    waitToShipLayoutView.setOnClickListener(null);
    waitToShipLayoutView = null;
    waitToReceiptLayoutView.setOnClickListener(null);
    waitToReceiptLayoutView = null;
    waitToCommentLayoutView.setOnClickListener(null);
    waitToCommentLayoutView = null;
    waitToReturnLayoutView.setOnClickListener(null);
    waitToReturnLayoutView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    favoriteLayoutView.setOnClickListener(null);
    favoriteLayoutView = null;
    portraitImgView.setOnClickListener(null);
    portraitImgView = null;
    pointLayoutView.setOnClickListener(null);
    pointLayoutView = null;
    allOrderLayoutView.setOnClickListener(null);
    allOrderLayoutView = null;
    logoutTvView.setOnClickListener(null);
    logoutTvView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    giftLayoutView.setOnClickListener(null);
    giftLayoutView = null;
    // The banner, bound first, is detached last; the order of these pairs has no effect.
    bannerView.setOnClickListener(null);
    bannerView = null;
  }
}
