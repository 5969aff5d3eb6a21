/*
 * Runs the phone-binding sign-in flow for a BindPhoneActivity view. Sending a code takes two
 * requests in a row: beforeSendSmsCheck fetches a server string, then getVerifySMS signs it with
 * two AES passes and asks for the SMS. Signing in goes from verifyPhone to login. login exchanges
 * phone and code for an OAuth token and stores it. It then either uploads the view's coordinates
 * through updateMemberLoginMess or navigates straight away. The xUtils callbacks check the shared
 * active flag before touching the view, while the Rx calls are bound to the view's lifecycle
 * instead.
 */
package uni.UNI2A0D0ED.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;
import cn.hutool.crypto.symmetric.AES;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.LoginEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.login.BindPhoneActivity;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.NetUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 * 绑定手机号
 */

public class BindPhonePresenter extends XPresent<BindPhoneActivity> {

    /**
     * Checked first in every xUtils callback in this class; while it is false those callbacks
     * return without touching the view, because these xUtils requests, unlike the Rx chains, do
     * not compose bindToLifecycle.
     */
    public boolean active = true;

    /**
     * Posts an sms grant to the token endpoint as a form with Basic client credentials. A
     * non-empty randomId also adds random_id with type wechat. Shows the loading dialog, which
     * both callbacks dismiss once they pass the active check.
     */
    public void login(final String phone, String smsCode, final String randomId) {
        getV().showDialog();
        String token = "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET";
        // Basic auth needs the id:secret pair Base64-encoded; NO_WRAP keeps the header value on
        // one line with no trailing newline.
        token = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
        RequestParams p = new RequestParams("https://api.shop.example/lbcloud-oauth/oauth/token");
        p.addHeader("Content-Type", "application/x-www-form-urlencoded");
        p.addHeader("Authorization", "Basic " + token);
        p.addParameter("grant_type", "sms");
        p.addParameter("phone", phone);
        p.addParameter("sms_code", smsCode);
        p.addParameter("scope", "all");
        if (!TextUtils.isEmpty(randomId)) {
            p.addParameter("random_id", randomId);
            p.addParameter("type", "wechat");
        }
        x.http().post(p, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!active) {
                    return;
                }
                getV().dismissDialog();
                // A failed sign-in comes back with a code field and a message, while a successful
                // one carries the token fields at the top level, so a non-empty code alone marks
                // failure.
                JSONObject o = JSON.parseObject(result);
                //登录接口不像其他接口
                if (!TextUtils.isEmpty(o.getString("code"))) {
                    ToastUtils.showShortSafe(o.getString("message"));
                } else {
                    LoginEntity loginEntity = JSON.parseObject(result, LoginEntity.class);
                    // Token and phone (under SP_KEY_USER_NAME) are persisted before either branch
                    // below runs, so both the location upload and the direct navigation happen
                    // after they are stored.
                    SPUtils.getInstance().putToken(loginEntity.getAccess_token());
                    SPUtils.getInstance().put("SP_KEY_USER_NAME", phone);

                    //如果有经纬度就上传 否则跳转
                    if (!TextUtils.isEmpty(getV().longitude)) {
                        updateMemberLoginMess();
                    } else {
                        // With toMain the app returns to MainActivity with CLEAR_TOP. Otherwise
                        // this path always sets result 20002 before finishing, unlike
                        // updateMemberLoginMess, which sets it only when requestCode is 10001.
                        if (getV().toMain) {
                            Router.newIntent((Activity) getV()).to(MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
                        } else {
                            getV().setResult(20002);
                            getV().finish();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (!active) {
                    return;
                }
                // Shows the raw exception text, whereas the SMS requests below map the exception
                // through NetUtils.errorDescription.
                getV().dismissDialog();
                ToastUtils.showShortSafe(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 验证手机号
     *
     * @param phone
     */
    public void verifyPhone(final String phone, final String code, final String randomId) {
        // Checks the code with verifyWXPhone first and signs in only on success; name and phone
        // are both set to the phone number.
        Map<String, Object> param = new HashMap<>();
        param.put("name", phone);
        param.put("phone", phone);
        param.put("pscode", "12345678");
        param.put("pscode2", "12345678");
        param.put("verificationCode", code);
        Api.getApiService().verifyWXPhone(param)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onFail(String errorCode, String errorMessage) {
                    }

                    @Override
                    protected void onResult(BaseResponse result) {
                        // data must be a boolean here: true passes the same phone, code and
                        // randomId on to login, false shows the server message.
                        if ((Boolean) result.getData()) {
                            login(phone, code, randomId);
                        } else {
                            ToastUtils.showShortSafe(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 更新用户登录信息
     */
    private void updateMemberLoginMess() {
        // Coordinates go out as one JSON string under loginAddress, holding both longitude and
        // latitude, not as separate fields.
        JSONObject o = new JSONObject();
        o.put("longitude", getV().longitude);
        o.put("latitude", getV().latitude);
        Map<String, Object> param = new HashMap<>();
        param.put("loginAddress", o.toString());
        Api.getApiService().updateMemberLoginMess(param)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onFail(String errorCode, String errorMessage) {
                        // A failed upload still navigates: onResult never reads its argument, so
                        // passing null runs the same navigation as success.
                        onResult(null);
                    }

                    @Override
                    protected void onResult(BaseResponse result) {
                        //需要上传坐标信息才跳转到首页
                        if (getV().toMain) {
                            Router.newIntent((Activity) getV()).to(MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
                        } else {
                            // Result 20002 is set only when the screen was opened with request
                            // code 10001; otherwise the screen just finishes.
                            if (getV().requestCode == 10001) {
                                getV().setResult(20002);
                            }
                            getV().finish();
                        }
                    }
                });
    }

    /**
     * 发送验证码
     *
     * @param phone
     */
    public void beforeSendSmsCheck(final String phone) {
        // Hides the keyboard and shows the dialog, then fetches the server string that
        // getVerifySMS needs as signing input. On success the dialog stays open, and getVerifySMS
        // dismisses it.
        getV().closeSoftInput();
        getV().showDialog();
        RequestParams p = new RequestParams("https://api.shop.example/awl-member-service/member/getLoginStr");
        p.addHeader("Content-Type", "application/json");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("verificationCodeType", "LOG_IN");
        p.setBodyContent(jsonObject.toString());
        Logger.json(JSON.toJSONString(jsonObject));
        x.http().post(p, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!active) {
                    return;
                }
                Logger.d(result);
                JSONObject resultObject = JSON.parseObject(result);
                // Only code "0" counts as success; data is handed on as the timestamp used for
                // signing.
                if ("0".equals(resultObject.getString("code"))) {
                    getVerifySMS(phone, resultObject.getString("data"));
                } else {
                    getV().dismissDialog();
                    // Reads message, falling back to the msg key when message is empty or absent.
                    ToastUtils.showShortSafe(resultObject.getString(TextUtils.isEmpty(resultObject.getString("message"))?"msg":"message"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (!active) {
                    return;
                }
                Logger.e(ex.toString());
                getV().dismissDialog();
                ToastUtils.showLongSafe(NetUtils.errorDescription(ex));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Requests the SMS with a two-stage AES signature. The first key is the phone plus the first
     * five characters of the server string: an 11-character phone gives 16 bytes, an AES-128 key
     * size. Encrypting the server string with that key and keeping the first 16 Base64 characters
     * gives the second key. The server string must have at least five characters and be longer
     * than the phone's last digit, and the phone must end in a digit, or this throws.
     */
    private void getVerifySMS(String phone, String timestamp) {
        RequestParams p = new RequestParams("https://api.shop.example/awl-member-service/member/sendLoginCodeSign");
        p.addHeader("Content-Type", "application/json");
        String apiTimestamp = XApi.getX_Request_Time();
        p.addHeader("X-Request-Time", apiTimestamp);
        String AesKey = phone + timestamp.substring(0, 5);
        AES aes = new AES(AesKey.getBytes());
        String sign = aes.encryptBase64(timestamp);
        String key = sign.substring(0, 16);
        AES aes2 = new AES(key.getBytes());
        // Signed text is request time + phone + one character of the server string + the server
        // string; for a phone ending in 7, the character at index 7 is used.
        String codeSign = aes2.encryptBase64(apiTimestamp + phone + timestamp.charAt(Integer.parseInt(phone.substring(phone.length() - 1))) + timestamp);
        JSONObject o = new JSONObject();
        o.put("phone", phone);
        o.put("sign", codeSign);
        // The body timestamp is the same value sent in X-Request-Time, not the server string, so
        // both come from the one getX_Request_Time call.
        o.put("timestamp", apiTimestamp);
        o.put("verificationCodeType", "LOG_IN");
        p.setBodyContent(o.toString());
        Logger.json(JSON.toJSONString(o));
        x.http().post(p, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!active) {
                    return;
                }
                Logger.d(result);
                JSONObject resultObject = JSON.parseObject(result);
                // Dismisses the dialog left open by beforeSendSmsCheck, on both success and error
                // codes.
                getV().dismissDialog();
                if ("0".equals(resultObject.getString("code"))) {
                    ToastUtils.showShortSafe("验证码已发送");
                } else {
                    ToastUtils.showShortSafe(resultObject.getString(TextUtils.isEmpty(resultObject.getString("message"))?"msg":"message"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (!active) {
                    return;
                }
                Logger.e(ex.toString());
                getV().dismissDialog();
                ToastUtils.showLongSafe(NetUtils.errorDescription(ex));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
