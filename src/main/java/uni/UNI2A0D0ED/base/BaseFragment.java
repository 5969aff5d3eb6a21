/*
 * Base for the app's fragments. It binds the views in onCreateView, then creates the presenter and
 * runs initView, initData and onViewReady once the view exists; onViewReady triggers netRequest
 * unless a subclass overrides it. Loading-dialog calls are forwarded to the host activity when
 * that is a BaseActivity.
 */
package uni.UNI2A0D0ED.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Fragment base: inflates getLayoutId(), binds the views, creates the presenter, then calls
 * initView(), initData(Bundle) and netRequest(). Its host must be a BaseActivity.
 */
public abstract class BaseFragment<P> extends RxFragment implements IView<P> {

    protected Activity activity;
    protected Context context;
    private P p;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void netRequest();

    public abstract P newP();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The attach context is cast to Activity, so a host that is not an Activity would throw
        // here.
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same order as BaseActivity: the presenter exists before initView and initData run.
        getP();
        initView();
        initData(savedInstanceState);
        // Last step of view setup. BaseLazyFragment overrides it to postpone loading until
        // onResume.
        onViewReady();
    }

    /** Loads the data once the views are ready; the lazy base waits for the page to show. */
    protected void onViewReady() {
        netRequest();
    }

    @SuppressWarnings("unchecked")
    public P getP() {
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

    public void showDialog() {
        // With any other host activity, or none, the call does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog();
        }
    }

    public void dismissDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        // Uses the host activity as the Intent's context. A null bundle adds no extras.
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later view recreation binds anew and this method never unbinds
            // twice.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bus unregistration and presenter detach wait for onDestroy, so they survive view
        // recreation while the fragment lives.
        BusProvider.getBus().unregister(this);
        if (p instanceof XPresent) {
            ((XPresent) p).detachV();
        }
    }
}
