/*
 * Base for the app's screens. onCreate registers the activity with AppManager, inflates
 * getLayoutId(), binds the views with ButterKnife, creates the presenter, and then runs the
 * subclass hooks. It also owns a lazily built loading popup and RxPermissions helper, and
 * onDestroy undoes the registration, bus subscription, presenter attachment and view binding.
 */
package uni.UNI2A0D0ED.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import uni.UNI2A0D0ED.app.AppManager;
import uni.UNI2A0D0ED.widget.dialogs.LoadingDialog;

/**
 * Activity base: inflates getLayoutId(), binds the views, creates the presenter, then calls
 * initView(), initData(Bundle) and netRequest() in that order. Tracked by AppManager while alive.
 */
public abstract class BaseActivity<P> extends RxAppCompatActivity implements IView<P> {

    /**
     * Same object as this; it is kept as a field for code that needs an Activity reference.
     */
    protected Activity activity;
    /** True once onCreate has finished; ApiSubscriber only shows its dialog then. */
    public boolean isCreated;
    private P p;
    private Unbinder unbinder;
    private RxPermissions rxPermissions;
    private BasePopupView loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    /** Loads the screen's data; screens with nothing to load leave it out. */
    public void netRequest() {
    }

    public abstract P newP();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Registered before the layout is set, so AppManager sees the screen even while it is
        // still initialising.
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        // The presenter is created before initView, so the hooks can call getP() and find it
        // already attached.
        getP();
        initView();
        initData(savedInstanceState);
        netRequest();
        isCreated = true;
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        // Created once on first use. XPresent presenters are attached to this view here and
        // detached in onDestroy.
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) {
                ((XPresent) p).attachV(this);
            }
        }
        return p;
    }

    public P getPresenter() {
        return getP();
    }

    public RxPermissions getRxPermissions() {
        // Built on first request and reused for the activity's lifetime.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    public void showDialog() {
        if (loadingDialog == null) {
            // The popup is built once and reused. Outside touches do not close it, so only
            // dismissDialog() removes it.
            loadingDialog = new XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(new LoadingDialog(this));
        }
        // The popup is not shown twice, and it is never shown on a finishing activity.
        if (!loadingDialog.isShow() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
    }

    public void closeSoftInput() {
        View focus = getCurrentFocus();
        if (focus != null) {
            // Hides the keyboard from whichever view has focus. Without a focused view nothing
            // happens.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is closed first so it does not outlive its window.
        dismissDialog();
        AppManager.getAppManager().finishActivity(this);
        // Unregisters from the event bus in every case, whether or not the subclass registered.
        BusProvider.getBus().unregister(this);
        if (p instanceof XPresent) {
            ((XPresent) p).detachV();
        }
        // The unbinder is null if onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
