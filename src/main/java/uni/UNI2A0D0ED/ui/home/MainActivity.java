/*
 * Hosts the app's bottom tab bar. Tab 0 is the home page: a web view with a logo and a loading
 * overlay. Tabs 1 to 4 are fragments sharing one container and switched by hiding and showing
 * them. initView builds the fragments and the bar. initData loads the home page, subscribes to bus
 * events for the logo, the overlay and picture saving, and then applies the launch intent's
 * extras, which needs the bar that initView built.
 */
package uni.UNI2A0D0ED.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.lxj.xpopup.XPopup;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.AppVersionEntity;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.entity.PushEntity;
import uni.UNI2A0D0ED.event.ChangeLoadingEvent;
import uni.UNI2A0D0ED.event.SaveBase64Event;
import uni.UNI2A0D0ED.event.SetMainLogoEvent;
import uni.UNI2A0D0ED.manager.DownloadManager;
import uni.UNI2A0D0ED.presenter.MainPresenter;
import uni.UNI2A0D0ED.push.GeTuiIntentService;
import uni.UNI2A0D0ED.ui.login.LoginActivity;
import uni.UNI2A0D0ED.ui.other.WebActivity;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.CustomHomeTabItem;
import uni.UNI2A0D0ED.widget.CustomWebView;
import uni.UNI2A0D0ED.widget.dialogs.NewUserCouponDialog;
import uni.UNI2A0D0ED.widget.dialogs.UpgradeHintDialog;

/**
 * 首页：底部标签栏（首页 H5、分类、发现、我的）。Extras (also through onNewIntent): "toMain" shows the home
 * tab, "toCategory" the category tab, "pushEntity" opens the page a push message names. On start it
 * checks for a newer version of the app and offers the new-user coupon.
 */
public class MainActivity extends BaseActivity<MainPresenter> {

    /**
     * Loaded into homeWebView once, by initData.
     */
    public static final String HOME_URL = "https://app.shop.example/";
    /**
     * Tab-bar index of 分类, which showTab maps to fragments[0].
     */
    private static final int TAB_CATEGORY = 1;

    @BindView(R.id.logoImg)
    ImageView logoImg;
    @BindView(R.id.homeLayout)
    View homeLayout;
    @BindView(R.id.homeWebView)
    CustomWebView homeWebView;
    @BindView(R.id.loadingLayout)
    View loadingLayout;
    @BindView(R.id.tabBarView)
    PageNavigationView tabBarView;

    /** The bottom tab bar; index 0 is the home page. */
    public NavigationController tabBar;
    /** The tab pages after the home page, in tab order. */
    private final Fragment[] fragments = {new CategoryFragment(), new FindFragment(), new CartFragment(), new MineFragment()};

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter newP() {
        return new MainPresenter();
    }

    @Override
    public void initView() {
        // Fragments already in fragmentLayout, such as ones the fragment manager restores after
        // the activity is recreated, are removed first so the container holds only this instance's
        // four.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment old : getSupportFragmentManager().getFragments()) {
            if (old.getId() == R.id.fragmentLayout) {
                transaction.remove(old);
            }
        }
        // Every page starts hidden, and showTab decides which one appears.
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fragmentLayout, fragment).hide(fragment);
        }
        // commitNow applies the adds immediately, so showTab below finds the fragments already
        // attached.
        transaction.commitNow();
        // The five items must keep this order: showTab treats index 0 as the home page and any
        // index i above 0 as fragments[i - 1].
        tabBar = tabBarView.custom()
                .addItem(newTab(R.mipmap.img_tab_home, R.mipmap.img_tab_home_selected, "首页"))
                .addItem(newTab(R.mipmap.img_tab_category, R.mipmap.img_tab_category_selected, "分类"))
                .addItem(newTab(R.mipmap.img_tab_find, R.mipmap.img_tab_find_selected, "发现"))
                .addItem(newTab(R.mipmap.img_tab_cart, R.mipmap.img_tab_cart_selected, "购物车"))
                .addItem(newTab(R.mipmap.img_tab_mine, R.mipmap.img_tab_mine_selected, "我的"))
                .build();
        tabBar.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                showTab(index);
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onRepeat(int index) {
            }
        });
        // Starts on the home page with every fragment hidden.
        showTab(0);
    }

    private CustomHomeTabItem newTab(int defaultRes, int selectedRes, String title) {
        CustomHomeTabItem item = new CustomHomeTabItem(this);
        item.initialize(defaultRes, selectedRes, title);
        return item;
    }

    /**
     * Example: index 3 (购物车) shows fragments[2], the CartFragment, and hides the other three.
     * Index 0 matches no i, because i == -1 never holds, so all four stay hidden and only
     * homeLayout shows.
     */
    private void showTab(int index) {
        homeLayout.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index - 1) {
                // Only the shown fragment may reach RESUMED, and hidden ones are capped at
                // STARTED, so switching tabs resumes one page and pauses the one it leaves.
                transaction.show(fragments[i]).setMaxLifecycle(fragments[i], androidx.lifecycle.Lifecycle.State.RESUMED);
            } else {
                transaction.hide(fragments[i]).setMaxLifecycle(fragments[i], androidx.lifecycle.Lifecycle.State.STARTED);
            }
        }
        transaction.commitNow();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<SetMainLogoEvent>() {
            @Override
            public void onEvent(SetMainLogoEvent event) {
                // An empty logo URL leaves the current logo in place.
                if (!TextUtils.isEmpty(event.getLogoUrl())) {
                    ILFactory.getLoader().loadNet(logoImg, event.getLogoUrl(), null);
                }
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<ChangeLoadingEvent>() {
            @Override
            public void onEvent(ChangeLoadingEvent event) {
                // Only events aimed at page 0, the home page, touch this overlay; events for other
                // pages are ignored here.
                if (event.getTargetPage() == 0) {
                    loadingLayout.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
                }
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<SaveBase64Event>() {
            @Override
            public void onEvent(SaveBase64Event event) {
                // the home page's picture; a web page over this screen saves its own
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    WebActivity.saveBase64Picture(MainActivity.this, event.getJsonBase64());
                }
            }
        });
        // The overlay hides when the home page finishes loading, and onPageStart does not show it
        // again, so after that only a ChangeLoadingEvent can bring it back.
        homeWebView.setPageProgressListener(new CustomWebView.PageProgressListener() {
            @Override
            public void onPageStart() {
            }

            @Override
            public void onPageFinish() {
                loadingLayout.setVisibility(View.GONE);
            }
        });
        homeWebView.loadUrl(HOME_URL);
        // handleExtras calls tabBar.setSelect, so it depends on initView having built tabBar
        // before this line runs.
        handleExtras(getIntent());
    }

    @Override
    public void netRequest() {
        getP().getMobileVersionLast();
        getP().getNewUserCoupon();
    }

    /**
     * 新人优惠券：立即领取（未登录先去登录）
     */
    public void showNewUserCoupon(CouponInfoEntity coupon) {
        new XPopup.Builder(this).asCustom(new NewUserCouponDialog(this, coupon, new NewUserCouponDialog.ConfirmClick() {
            @Override
            public void onConfirmClick(NewUserCouponDialog newUserCouponDialog) {
                // The dialog closes on either path. A user with no saved token is sent to log in,
                // and the coupon is not claimed on that tap.
                newUserCouponDialog.dismiss();
                if (TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
                    ToastUtils.showShortSafe("请先登录");
                    Router.newIntent(MainActivity.this).to(LoginActivity.class).launch();
                } else {
                    getP().receiveByCoupon(coupon.getCouponInfoId());
                }
            }
        })).show();
    }

    /**
     * 版本更新提示：立即更新把安装包下载到应用自己的文件目录并打开安装
     */
    public void showUpgradeHint(AppVersionEntity version) {
        new XPopup.Builder(this).asCustom(new UpgradeHintDialog(this, version, new UpgradeHintDialog.ConfirmClick() {
            @Override
            public void onConfirmClick() {
                // The file name comes from the version, so version 2.1.0 downloads as 2.1.0.apk
                // into the app-specific Downloads folder on external storage.
                DownloadManager.downloadFile(MainActivity.this, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(),
                        version.getVersion() + ".apk", version.getDownloadUrl());
            }
        })).show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // started the activity.
        setIntent(intent);
        handleExtras(intent);
    }

    private void handleExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        // An intent with no extras changes nothing.
        if (extras == null) {
            return;
        }
        if (extras.getBoolean("toMain", false)) {
            tabBar.setSelect(0);
        }
        // Checked after toMain, so an intent that carries both flags ends on the category tab.
        if (extras.getBoolean("toCategory", false)) {
            tabBar.setSelect(TAB_CATEGORY);
        }
        // A missing key gives null, and the push step is skipped.
        PushEntity pushEntity = (PushEntity) extras.getSerializable("pushEntity");
        if (pushEntity != null) {
            // a push that arrived before the app ran opens its page as for a running app
            GeTuiIntentService.openPushPage(this, pushEntity);
        }
    }
}
