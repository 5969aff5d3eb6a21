/*
 * Base RxJava subscriber that checks connectivity before a request, shows and hides a loading
 * dialog on the owning BaseActivity, and sorts each result into success or failure. A response
 * that is a BaseResponse with code "0" or "200" goes to onResult. Other codes, thrown errors and
 * missing network go to onFail, which by default forwards to onFailure. Errors are first mapped to
 * a NetError type and shown as a toast. Codes 4001 and 999, whether in the body or as an HTTP
 * status, clear the stored login and open LoginActivity, throttled by a static timestamp in
 * ConstantUtils that all subscribers share.
 */
package uni.UNI2A0D0ED.net;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.json.JSONException;

import retrofit2.HttpException;

import uni.UNI2A0D0ED.app.AppManager;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.SearchHistoryEntity;
import uni.UNI2A0D0ED.entity.UserInfoEntity;
import uni.UNI2A0D0ED.ui.login.LoginActivity;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConstantUtils;
import uni.UNI2A0D0ED.utils.NetUtils;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 *
 * 自定义一个接口回调
 *
 */

public abstract class ApiSubscriber<T extends IModel> extends ResourceSubscriber<T> {

    /**
     * May be null; then no dialog is shown or dismissed, and onError reports code "5" without
     * toasts or the common provider.
     */
    private BaseActivity activity;
    /**
     * One flag governs both showing the dialog in onStart and dismissing it in onNext and onError,
     * so the two stay paired.
     */
    private boolean showLoading = true;

    /**
     * Loading dialog is enabled by default with this constructor.
     */
    public ApiSubscriber(BaseActivity activity) {
        this.activity = activity;
    }

    public ApiSubscriber(BaseActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    /**
     * Called only for a BaseResponse whose code is exactly "0" or "200".
     */
    protected abstract void onResult(T t);




    /**
     * Subclasses return false to keep onError from passing the NetError to XApi's common provider;
     * the toast and onFail still happen.
     */
    protected boolean shouldHandleError() {
        return true;
    }

    /**
     * Prefers getMsg, then getMessage, and falls back to an empty string, including for a null
     * response.
     */
    private String getBaseResponseMessage(BaseResponse response) {
        if (response == null) {
            return "";
        }
        if (!TextUtils.isEmpty(response.getMsg())) {
            return response.getMsg();
        }
        if (!TextUtils.isEmpty(response.getMessage())) {
            return response.getMessage();
        }
        return "";
    }

    /**
     * Catches exceptions thrown by the subclass callback so they are printed instead of escaping
     * into the Rx chain; a null message is passed on as "".
     */
    private void safeOnFail(String code, String message) {
        try {
            onFail(code, message == null ? "" : message);
        } catch (Exception tr) {
            tr.printStackTrace();
        }
    }

    protected void onFail(String code, String message) {
        onFailure(code, message);
    }

    /**
     * The same callback under the name some presenters override; onFail hands on to it.
     */
    protected void onFailure(String code, String message) {
    }

    /**
     * Returns null when AppManager holds no activity or currentActivity throws; callers skip UI
     * work on null.
     */
    private Activity getCurrentActivity() {
        AppManager appManager = AppManager.getAppManager();
        if (!appManager.isActivity()) {
            return null;
        }
        try {
            return appManager.currentActivity();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("retrofit", "检测到了请求");
        // With no connection the failure is reported as code "1" and dispose cancels the upstream
        // subscription.
        if (!NetUtils.isConnected(CommonUtils.getContext())) {
            ToastUtils.showLongSafe("无网络，请连接网络");
            safeOnFail(String.valueOf(1), "no network");
            dispose();
            return;
        }
        Activity currentActivity = getCurrentActivity();
        // The dialog needs a foreground activity that is not finishing and an owning activity
        // whose isCreated flag is set.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            if (showLoading && activity != null && activity.isCreated) {
                activity.showDialog();
            }
        }
    }

    @Override
    public void onNext(T t) {
        try {

            // The dialog is dismissed before dispatch, so it closes even when onResult or onFail
            // throws.
            if (activity != null) {
                Log.e("retrofit", "检测到了响应" + activity.getClass());
                if (showLoading) {
                    activity.dismissDialog();
                }
            }
            // Any result that is not a BaseResponse fails with code "0".
            if (!(t instanceof BaseResponse)) {
                safeOnFail(String.valueOf(0), "response type error");
                return;
            }
            BaseResponse response = (BaseResponse) t;
            // Codes are compared as strings; for example "200" reaches onResult, while "500" with
            // msg "x" toasts "x" and calls onFail("500", "x").
            if ("0".equals(response.getCode()) || "200".equals(response.getCode())) {
                onResult(t);
            } else {
                // The session-expired codes always report onFail first, before the throttle check.
                if ("4001".equals(response.getCode()) || "999".equals(response.getCode())) {
                    safeOnFail(response.getCode(), getBaseResponseMessage(response));
                    // redirect to login at most once every 10 seconds
                    if (System.currentTimeMillis() - ConstantUtils.timestampValue < 10000) {
                        return;
                    } else {
                        // The timestamp is static, so the window covers every subscriber: two 4001
                        // responses 3 seconds apart both call onFail, but only the first clears
                        // state and redirects.
                        ConstantUtils.timestampValue = System.currentTimeMillis();
                    }
                    // The timestamp is already updated here, so with no current activity the
                    // redirect is skipped for the next 10 seconds too.
                    Activity currentActivity = getCurrentActivity();
                    if (currentActivity == null) {
                        return;
                    }
                    ToastUtils.showLongSafe("登录状态已过期");
                    // Clears the token, the stored user info and the saved search history before
                    // the login screen opens.
                    SPUtils.getInstance().putToken("");
                    SPUtils.removeObject(currentActivity, UserInfoEntity.class, "SP_USER_INFO");
                    SPUtils.putObject(currentActivity, null, new TypeToken<List<SearchHistoryEntity>>() {
                    }.getType(), "searchHistory");
                    // NEW_TASK with CLEAR_TASK replaces the existing back stack, so the login
                    // screen becomes the only task content.
                    Router.newIntent(currentActivity).to(LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).launch();
                    return;
                }
                // Same message priority as getBaseResponseMessage, but each branch also toasts;
                // with neither message set, a generic toast is shown and onFail receives "".
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtils.showLong(response.getMsg());
                    safeOnFail(response.getCode(), response.getMsg());
                } else if (!TextUtils.isEmpty(response.getMessage())) {
                    ToastUtils.showLong(response.getMessage());
                    safeOnFail(response.getCode(), response.getMessage());
                } else {
                    ToastUtils.showLong("请求失败");
                    safeOnFail(response.getCode(), "");
                }
            }
        } catch (Exception e) {
            // Exceptions here, including from onResult, become onFail("5", message); a null
            // message arrives as "".
            e.printStackTrace();
            safeOnFail(String.valueOf(5), e.getMessage());
        }
    }

    /**
     * Nothing is needed here because the dialog is already dismissed in onNext.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

        Log.e("retrofit", "onError:" + e);

        if (activity == null) {
            safeOnFail(String.valueOf(5), e != null ? e.getMessage() : "");
            return;
        }

        NetError error = null;
        if (activity != null) {
            if (showLoading) {
                activity.dismissDialog();
            }

            // A NetError passes through unchanged; its message is toasted unless the type is 3 or
            // the message is empty or the literal text "null".
            if (e instanceof NetError) {
                error = (NetError) e;
                Logger.d(error.getType());
                if (3 != error.getType()) {
                    String msg = error.getMessage();
                    if (msg != null && !TextUtils.isEmpty(msg) && !msg.equalsIgnoreCase("null")) {
                        ToastUtils.showLongSafe(error.getMessage());
                    }
                }

            } else if (e instanceof UnknownHostException) {
                // Unknown host and connect failures both map to type 1.
                error = new NetError(e, 1);
                ToastUtils.showLongSafe("网络连接异常");

            } else if (e instanceof JSONException
                    || e instanceof JsonParseException
                    || e instanceof JsonSyntaxException) {
                // All three JSON parsing exception types map to type 0.
                error = new NetError(e, 0);
                ToastUtils.showLongSafe("数据格式异常");

            } else if (e instanceof SocketTimeoutException) {
                // Socket timeouts map to type 6.
                error = new NetError(e, 6);
                ToastUtils.showLongSafe("连接超时");

            } else if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                // Every HTTP status maps to type 5; the status only picks the toast text.
                error = new NetError(e, 5);
                switch (httpException.code()) {
                    case 500:
                        ToastUtils.showLongSafe(httpException.code() + " 服务器内部错误");
                        break;
                    case 999:
                    case 4001:
                        // These cases return before the
                        // common onFail below, so onFail is called once with the HTTP status as
                        // code and the common provider is not consulted.
                        safeOnFail(String.valueOf(httpException.code()), httpException.message());
                        // redirect to login at most once every 10 seconds
                        if (System.currentTimeMillis() - ConstantUtils.timestampValue < 10000) {
                            return;
                        } else {
                            ConstantUtils.timestampValue = System.currentTimeMillis();
                        }
                        Activity currentActivity = getCurrentActivity();
                        if (currentActivity == null) {
                            return;
                        }
                        ToastUtils.showLongSafe("登录状态已过期");
                        SPUtils.getInstance().putToken("");
                        SPUtils.removeObject(currentActivity, UserInfoEntity.class, "SP_USER_INFO");
                        SPUtils.putObject(currentActivity, null, new TypeToken<List<SearchHistoryEntity>>() {
                        }.getType(), "searchHistory");

                        Router.newIntent(currentActivity).to(LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).launch();
                        return;
                    case 403:
                        ToastUtils.showLongSafe(httpException.code() + " 请求被拒绝");
                        break;
                    case 405:
                        ToastUtils.showLongSafe(httpException.code() + " 类型错误");
                        break;
                    case 503:
                        ToastUtils.showLongSafe(httpException.code() + " 服务器不可用");
                        break;
                    case 408:
                        ToastUtils.showLongSafe(httpException.code() + " 服务器执行超时");
                        break;
                    case 404:
                        ToastUtils.showLongSafe(httpException.code() + " 资源不存在");
                        break;
                    // For example HTTP 401 toasts "401 网络错误", then onFail receives "5" and the
                    // NetError's message.
                    default:
                        ToastUtils.showLongSafe(httpException.code() + " 网络错误");
                        break;
                }
            } else if (e instanceof ConnectException) {
                error = new NetError(e, 1);
                ToastUtils.showLongSafe("网络连接异常");

            } else {
                // Any other throwable maps to type 5 with a generic toast.
                error = new NetError(e, 5);
                ToastUtils.showLongSafe("未知错误");
            }

            // The code passed here is the NetError type as text, not the HTTP status.
            if (error != null) {
                safeOnFail(error.getType() + "", error.getMessage());
            }

            if (shouldHandleError()) {
                // The provider is consulted only after onFail has run, so the subclass callback
                // always fires first.
                if (XApi.getCommonProvider() != null) {
                    if (XApi.getCommonProvider().handleError(error)) {
                        return;
                    }
                }
            }
        }
    }


}
