package uni.UNI2A0D0ED.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.XPopup;
import com.valbeto.pickphotos.pickphotos.crop.util.MediaScannerUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

import net.csdn.roundview.RoundImageView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.base.BaseLazyFragment;
import uni.UNI2A0D0ED.entity.CustomBannerInfoEntry;
import uni.UNI2A0D0ED.entity.MemberLevelEntity;
import uni.UNI2A0D0ED.entity.OrderCountEntity;
import uni.UNI2A0D0ED.entity.UserInfoEntity;
import uni.UNI2A0D0ED.event.RefreshOrderListEvent;
import uni.UNI2A0D0ED.event.RefreshUserInfoEvent;
import uni.UNI2A0D0ED.presenter.MinePresenter;
import uni.UNI2A0D0ED.ui.address.AddressListActivity;
import uni.UNI2A0D0ED.ui.order.OrderListActivity;
import uni.UNI2A0D0ED.ui.order.OrderRefundListActivity;
import uni.UNI2A0D0ED.ui.other.FeedbackActivity;
import uni.UNI2A0D0ED.ui.other.MyGiftActivity;
import uni.UNI2A0D0ED.ui.other.WebActivity;
import uni.UNI2A0D0ED.ui.user.AboutUsActivity;
import uni.UNI2A0D0ED.ui.user.CouponListActivity;
import uni.UNI2A0D0ED.ui.user.FavoriteListActivity;
import uni.UNI2A0D0ED.ui.user.UserSettingActivity;
import uni.UNI2A0D0ED.utils.BitmapUtils;
import uni.UNI2A0D0ED.utils.CheckPermissionUtils;
import uni.UNI2A0D0ED.utils.ConstantUtils;
import uni.UNI2A0D0ED.utils.CustomerServiceUtil;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

/**
 * Fragment for the account page: the presenter's requests come back through the public setters
 * below, which fill the header, counters, order badges and banner, while button clicks either open
 * other activities through Router or show confirmation dialogs.
 */
public class MineFragment extends BaseLazyFragment<MinePresenter> {

    @BindView(R.id.waitToCommentNumTv)
    TextView waitToCommentNumTv;
    @BindView(R.id.banner)
    RoundImageView customBanner;
    @BindView(R.id.currentExp)
    TextView currentExp;
    @BindView(R.id.couponCountTv)
    TextView couponCountTv;
    @BindView(R.id.expProgress)
    ProgressBar expProgress;
    @BindView(R.id.favoriteCountTv)
    TextView favoriteCountTv;
    /**
     * Hidden by setUserData as soon as a non-null user arrives; nothing in this class makes it
     * visible again.
     */
    @BindView(R.id.hintImg)
    ConstraintLayout hintImg;
    @BindView(R.id.levelExp)
    TextView levelExp;
    @BindView(R.id.memberLevelImg)
    ImageView memberLevelImg;
    @BindView(R.id.memberLevelTv)
    TextView memberLevelTv;
    @BindView(R.id.pointCountTv)
    TextView pointCountTv;
    @BindView(R.id.portraitImg)
    ImageView portraitImg;
    /**
     * Null until setUserData runs; the portrait click checks it and shows a wait toast instead of
     * opening settings with no user.
     */
    private UserInfoEntity userInfo;
    /**
     * Last banner pushed by the presenter, possibly null; both the banner click and the save
     * dialog re-read it, so they always act on the latest value.
     */
    private CustomBannerInfoEntry customBannerInfo;

    @SuppressLint("CheckResult")
    private void checkWritePermission() {
        String writePermission = CheckPermissionUtils.getCompactWritePermission();
        if (writePermission == null) {
            showCustomServiceDialog();
            return;
        }
        // requireActivity throws if the fragment is detached, so this must run while attached, as
        // it does from a click.
        RxPermissions rxPermissions = new RxPermissions(requireActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) throws Exception {
                // A denial does nothing at all: no dialog and no message.
                if (isGranted) {
                    showCustomServiceDialog();
                }
            }
        });
    }
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.waitToPayNumTv)
    TextView waitToPayNumTv;
    @BindView(R.id.waitToReceiptNumTv)
    TextView waitToReceiptNumTv;
    @BindView(R.id.waitToReturnNumTv)
    TextView waitToReturnNumTv;
    @BindView(R.id.waitToShipNumTv)
    TextView waitToShipNumTv;


    /**
     * Builds a mini program launch request and hands it to the IWXAPI client created with the app
     * id from ConstantUtils; the result of sendReq is not checked.
     */
    private void openWXMiniProgram() {
        String appId = ConstantUtils.appId; // 填移动应用(App)的 AppId，非小程序的 AppID
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    private void showCustomServiceDialog() {
        // On confirm, the dialog downloads the banner image and saves it to public storage;
        // cancelling just closes it.
        new XPopup.Builder(getContext()).asCustom(new CommonHintDialog.Builder(getActivity()).setTitle("保存图片")
                .setMessage("微信识别二维码添加专属客服")
                .setNegativeButton("取消").setPositiveButton("确认", new CommonHintDialog.ButtonClick() {
                    @Override
                    public void onButtonClick(CommonHintDialog commonHintDialog) {
                        commonHintDialog.dismiss();
                        // The banner can be cleared by setCustomBannerInfo(null) while the dialog
                        // is open, so it is checked again here.
                        if (customBannerInfo == null) {
                            return;
                        }
                        String url = customBannerInfo.getBanner();
                        // DiskCacheStrategy.ALL lets Glide reuse the copy cached when the banner
                        // was shown, instead of downloading it again where possible.
                        Glide.with(requireContext()).asBitmap().load(url)
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                        // After saving, the returned Uri is passed to the media
                                        // scanner so gallery apps list the new image; then a toast
                                        // confirms.
                                        Uri uri = BitmapUtils.savePicToPublicDir(requireContext(), bitmap);
                                        MediaScannerUtil.scanMediaFile(requireContext(), uri);
                                        ToastUtils.showShort("保存成功");
                                    }
                                });
                    }
                }).create()).show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both subscriptions use this fragment as subscriber: an order refresh event only reloads
        // the order counts, while a user info event reloads everything.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshOrderListEvent>() {
            @Override
            public void onEvent(RefreshOrderListEvent refreshOrderListEvent) {
                getPresenter().getOrderCounts();
            }
        });

        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshUserInfoEvent>() {
            @Override
            public void onEvent(RefreshUserInfoEvent refreshUserInfoEvent) {
                // false keeps a background refresh from showing a loading indicator.
                loadData(false);
            }
        });

    }


    @Override
    public void initView() {

    }

    /**
     * Starts five separate presenter requests whose results arrive through the setters below in no
     * fixed order; only the user info request gets the showLoading flag.
     */
    public void loadData(boolean showLoading) {
        getPresenter().getUserInfo(showLoading);
        getPresenter().getCouponInfo();
        getPresenter().getFavoriteCount();
        getPresenter().getOrderCounts();
        getPresenter().getCustomBannerInfo();
    }


    @Override
    public void netRequest() {
        // The first load passes true, so the user info request shows loading, unlike event-driven
        // reloads.
        loadData(true);
    }

    /**
     * Loaded in WebActivity with the title bar hidden and a loading indicator shown.
     */
    private String shareUrl = "https://app.shop.example/share";

    @OnClick({R.id.aboutUsLayout, R.id.serviceLayout, R.id.memberCenterLayout, R.id.optionLayout, R.id.waitToPayLayout, R.id.waitToShipLayout, R.id.waitToReceiptLayout, R.id.waitToCommentLayout, R.id.waitToReturnLayout, R.id.couponLayout, R.id.addressLayout, R.id.favoriteLayout, R.id.portraitImg, R.id.pointLayout, R.id.allOrderLayout, R.id.logoutTv, R.id.shareLayout, R.id.giftLayout, R.id.banner})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aboutUsLayout:
                Router.newIntent(getActivity()).to(AboutUsActivity.class).launch();
                break;
            case R.id.serviceLayout:
                // The cast assumes the host activity is a BaseActivity; any other host would throw
                // ClassCastException.
                CustomerServiceUtil.openServicePage((BaseActivity) getActivity());
                break;
            case R.id.memberCenterLayout:
                // Member center and points share this toast and open no screen.
                ToastUtils.showShortSafe("此功能暂未开放，敬请期待");
                break;
            case R.id.optionLayout:
                Router.newIntent(getActivity()).to(FeedbackActivity.class).launch();
                break;

            case R.id.pointLayout:
                ToastUtils.showShortSafe("此功能暂未开放，敬请期待");
                break;
            case R.id.allOrderLayout:
                // Opens with no position extra, unlike the status entries below, which pass
                // positions 1 to 4.
                Router.newIntent(getActivity()).to(OrderListActivity.class).launch();
                break;
            case R.id.couponLayout:
                Router.newIntent(getActivity()).to(CouponListActivity.class).launch();
                break;
            case R.id.addressLayout:
                Router.newIntent(getActivity()).to(AddressListActivity.class).launch();
                break;
            case R.id.favoriteLayout:
                Router.newIntent(getActivity()).to(FavoriteListActivity.class).launch();
                break;
            case R.id.waitToPayLayout:
                Router.newIntent(getActivity()).to(OrderListActivity.class).putInt("position", 1).launch();
                break;
            case R.id.waitToShipLayout:
                Router.newIntent(getActivity()).to(OrderListActivity.class).putInt("position", 2).launch();
                break;
            case R.id.waitToReceiptLayout:
                Router.newIntent(getActivity()).to(OrderListActivity.class).putInt("position", 3).launch();
                break;
            case R.id.waitToCommentLayout:
                Router.newIntent(getActivity()).to(OrderListActivity.class).putInt("position", 4).launch();
                break;
            case R.id.waitToReturnLayout:
                // Return counts open a separate refund list instead of an OrderListActivity tab.
                Router.newIntent(getActivity()).to(OrderRefundListActivity.class).launch();

                break;
            case R.id.portraitImg:
                if (userInfo == null) {
                    ToastUtils.showShortSafe("请稍后");
                    // Returning instead of breaking has the same effect, as nothing follows the
                    // switch.
                    return;
                }
                // The user object travels as a Serializable extra, so the settings screen gets a
                // copy as it was at click time.
                Router.newIntent(getActivity()).to(UserSettingActivity.class).putSerializable("userInfo", userInfo).launch();
                break;
            case R.id.logoutTv:
                // Logout needs a confirmation: the dialog is dismissed first and only then does
                // the presenter log out.
                new XPopup.Builder(getContext()).asCustom(new CommonHintDialog.Builder(getActivity()).setTitle("温馨提示")
                        .setMessage("确认退出登录吗？")
                        .setNegativeButton("取消").setPositiveButton("确认", new CommonHintDialog.ButtonClick() {
                            @Override
                            public void onButtonClick(CommonHintDialog commonHintDialog) {
                                commonHintDialog.dismiss();
                                getPresenter().logout();

                            }
                        }).create()).show();
                break;
            case R.id.shareLayout:
                Router.newIntent(getActivity())
                        .to(WebActivity.class)
                        .putBoolean("isShowTitle", false)
                        .putString("url", shareUrl)
                        .putBoolean("isShowLoading", true)
                        .launch();
                break;
            case R.id.giftLayout:
                Router.newIntent(getActivity()).to(MyGiftActivity.class).launch();
                break;
            case R.id.banner:
                // Clicks are ignored until a banner has arrived; after that, saving goes through
                // the permission check.
                if (customBannerInfo == null) {
                    return;
                }
                checkWritePermission();
                break;
        }
    }

    /**
     * The presenter passes ready-made text; no formatting happens here.
     */
    public void setCouponNum(String couponNum) {
        couponCountTv.setText(couponNum);
    }

    public void setCustomBannerInfo(CustomBannerInfoEntry bannerInfo) {
        // The value is stored before the null check, so a null banner clears the stored info and
        // hides the view.
        this.customBannerInfo = bannerInfo;
        if (bannerInfo == null) {
            customBanner.setVisibility(View.GONE);
            return;
        }
        String url = bannerInfo.getBanner();
        // A banner with a null or empty image URL is hidden the same way as a missing banner.
        if (url != null && !url.isEmpty()) {
            // Glide.with(view) ties the request to the view, so it is dropped if the view is
            // detached.
            Glide.with(customBanner).load(url).into(customBanner);
            customBanner.setVisibility(View.VISIBLE);
        } else {
            customBanner.setVisibility(View.GONE);
        }
    }

    public void setFavoriteNum(String num) {
        favoriteCountTv.setText(num);
    }

    public void setOrderNums(List<OrderCountEntity> orderCounts) {
        // Every badge is hidden first so counts from an earlier call disappear when a status is
        // now missing or zero.
        waitToPayNumTv.setVisibility(View.GONE);
        waitToShipNumTv.setVisibility(View.GONE);
        waitToReceiptNumTv.setVisibility(View.GONE);
        waitToCommentNumTv.setVisibility(View.GONE);
        waitToReturnNumTv.setVisibility(View.GONE);

        // Each status code maps to one badge; unmatched codes are skipped and a later duplicate
        // overwrites an earlier one. Example: [("03", 2), ("88", 0)] shows "2" on the ship badge
        // and leaves the other four hidden.
        if (!ListUtil.isEmpty(orderCounts)) {
            for (OrderCountEntity entity : orderCounts) {
                switch (entity.getOrderStatus()) {
                    case "01":
                        // A zero count leaves the badge hidden, so no "0" is ever shown.
                        if (entity.getOrderCount()!=0) {
                            waitToPayNumTv.setVisibility(View.VISIBLE);
                            waitToPayNumTv.setText(entity.getOrderCount() + "");
                        }
                        break;
                    case "03":
                        if (entity.getOrderCount()!=0) {
                            waitToShipNumTv.setVisibility(View.VISIBLE);
                            waitToShipNumTv.setText(entity.getOrderCount() + "");
                        }
                        break;
                    case "04":
                        if (entity.getOrderCount()!=0){
                            waitToReceiptNumTv.setVisibility(View.VISIBLE);
                            waitToReceiptNumTv.setText(entity.getOrderCount() + "");
                        }
                        break;
                    case "11":
                        if (entity.getOrderCount()!=0) {
                            waitToCommentNumTv.setVisibility(View.VISIBLE);
                            waitToCommentNumTv.setText(entity.getOrderCount() + "");
                        }
                        break;
                    case "88":
                        if (entity.getOrderCount()!=0){
                            waitToReturnNumTv.setVisibility(View.VISIBLE);
                            waitToReturnNumTv.setText(entity.getOrderCount() + "");
                        }
                        break;

                }
            }
        }
    }

    public void setUserData(UserInfoEntity userInfo) {

        // The null check only guards hiding the hint; the lines after it call userInfo methods
        // directly.
        if (userInfo != null) {
            hintImg.setVisibility(View.GONE);
        }
        this.userInfo = userInfo;
        // With an empty picture URL no load is made, so the portrait keeps whatever image it
        // already shows.
        if (!TextUtils.isEmpty(userInfo.getMemberPic())) {
            ILFactory.getLoader().loadNet(portraitImg, userInfo.getMemberPic(), null);
        }
        userNameTv.setText(userInfo.getMemberNickName());
        // Appending "" turns the numeric values into text, so setText gets a string instead of an
        // int resource id.
        currentExp.setText(userInfo.getEmpiricalNowValue() + "");
        pointCountTv.setText(userInfo.getMemberIntegral() + "");

    }

    /**
     * The caller computes progress; it is passed to the ProgressBar unchanged, and levelExp shows
     * the level's maximum experience as the bar's target.
     */
    public void setUserLevel(MemberLevelEntity entity, int progress) {
        levelExp.setText(entity.getLevelEmpiricalValMax() + "");
        expProgress.setProgress(progress);
        // Loaded with no options, the same way as the portrait.
        ILFactory.getLoader().loadNet(memberLevelImg, entity.getLevelIcon(), null);
        memberLevelTv.setText(entity.getMemberLevelName());
    }

    @Override
    public MinePresenter newP() {
        return new MinePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
