/*
 * Drives the login screen's two sign-in flows and reports their outcomes back to LoginActivity.
 * The SMS flow runs beforeSendSmsCheck, which fetches a string from the server, then getVerifySMS,
 * which uses that string as a secret to sign the send-code request and opens the verification
 * screen. The WeChat flow either exchanges an authorization code for a token or turns a WeChat
 * token into a login, then stores the access token in SPUtils. After a token is saved,
 * updateMemberLoginMess runs when the view has a longitude, and otherwise navigation happens at
 * once. The view's isToMain and requestCode fields decide whether MainActivity opens or the screen
 * simply finishes.
 */
package uni.UNI2A0D0ED.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;
import cn.hutool.crypto.symmetric.AES;
import cn.hutool.crypto.symmetric.SymmetricEncryptor;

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
import uni.UNI2A0D0ED.entity.WXTokenEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.login.BindPhoneActivity;
import uni.UNI2A0D0ED.ui.login.LoginActivity;
import uni.UNI2A0D0ED.ui.user.ResetPhoneVerifyActivity;
import uni.UNI2A0D0ED.utils.ConstantUtils;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.NetUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class LoginPresenter extends XPresent<LoginActivity> {
    /**
     * Sends the view's longitude and latitude, packed as a JSON string under loginAddress, then
     * finishes the login navigation. Callers reach it only after saving a token and only when
     * longitude is non-empty.
     */
    private void updateMemberLoginMess() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("longitude", getV().longitude);
        jsonObject.put("latitude", getV().latitude);
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("loginAddress", jsonObject.toString());

        Api.getApiService().updateMemberLoginMess(parameters)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(this.getV()) {
                    @Override
                    protected void onResult(BaseResponse baseResponse) {
                        // With isToMain false the screen just closes, returning result 20002 only
                        // when it was started with request code 10001. With isToMain true,
                        // MainActivity is opened with FLAG_ACTIVITY_CLEAR_TOP before finishing.
                        if (!getV().isToMain) {
                            if (getV().requestCode == 10001) {
                                getV().setResult(20002);
                            }
                            getV().finish();
                        } else {
                            Router.newIntent(getV()).to(MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
                            getV().finish();
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMessage) {
                        // A failed report still completes the login: onResult ignores its
                        // argument, so passing null is enough to run the same navigation.
                        onResult(null);
                    }
                });
    }

    //发送验证码
    public void beforeSendSmsCheck(String phone) {
        getV().closeSoftInput(); // 关闭输入法
        // The dialog shown here stays up on success and is dismissed in getVerifySMS; a non-"0"
        // code or a network error dismisses it in this method instead.
        getV().showDialog();
        RequestParams requestParams = new RequestParams("https://shop.example/awl-member-service/member/getLoginStr");
        requestParams.addHeader("Content-Type", "application/json");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("verificationCodeType", "LOG_IN");
        requestParams.setBodyContent(jsonObject.toString());
        Logger.json(JSON.toJSONString(jsonObject));

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                JSONObject jsonObject = JSON.parseObject(result);
                if (!"0".equals(jsonObject.getString("code"))) {
                    getV().dismissDialog();
                    // Chooses which key to display. When message is empty or absent the lookup
                    // falls back to the msg key, so whichever text the server filled in is shown.
                    ToastUtils.showShortSafe(jsonObject.getString(TextUtils.isEmpty(jsonObject.getString("message")) ? "msg" : "message"));
                } else {
                    //发送验证码
                    getVerifySMS(phone, jsonObject.getString("data"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Logger.e(throwable.toString());
                getV().dismissDialog();
                ToastUtils.showLongSafe(NetUtils.errorDescription(throwable));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The signing key is built in two stages. First, phone plus the first five characters of
     * secret form an AES key that encrypts secret. Then the first 16 characters of that Base64
     * result become the key for the final sign. secret needs at least five characters, and since
     * AES accepts only 16, 24 or 32 byte keys, an 11-digit phone gives the required 16 bytes.
     */
    private void getVerifySMS(final String phone, final String secret) {
        RequestParams requestParams = new RequestParams("https://shop.example/awl-member-service/member/sendLoginCodeSign");
        requestParams.addHeader("Content-Type", "application/json");
        // One timestamp goes into the X-Request-Time header, the signed text and the body, so all
        // three must come from this single call.
        String timestamp = XApi.getX_Request_Time();
        requestParams.addHeader("X-Request-Time", timestamp);
        String first = phone + secret.substring(0, 5);
        String firstCode = new AES(first.getBytes()).encryptBase64(secret);
        SymmetricEncryptor aes = new AES(firstCode.substring(0, 16).getBytes());
        // The phone's last character picks one character of secret. For a phone ending in 7, i = 7
        // and the signed text is timestamp + phone + secret.charAt(7) + secret. A non-digit last
        // character makes parseInt throw, and secret must be longer than i.
        int i = Integer.parseInt(phone.substring(phone.length() - 1));

        String sign = aes.encryptBase64(timestamp + phone + secret.charAt(i) + secret);

        Logger.d(timestamp + "  " + phone);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("sign", sign);
        jsonObject.put("timestamp", timestamp);
        jsonObject.put("verificationCodeType", "LOG_IN");
        requestParams.setBodyContent(jsonObject.toString());
        Logger.json(JSON.toJSONString(jsonObject));

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                com.alibaba.fastjson2.JSONObject jsonObject = JSON.parseObject(result);
                // The dialog from beforeSendSmsCheck is closed whatever the code. On "0", the
                // verification screen is launched for a result with the same requestCode and
                // receives verifyType 1, the secret, the phone, isToMain and requestCode.
                getV().dismissDialog();
                if (!"0".equals(jsonObject.getString("code"))) {
                    ToastUtils.showShortSafe(jsonObject.getString(TextUtils.isEmpty(jsonObject.getString("message")) ? "msg" : "message"));
                } else {
                    ToastUtils.showShortSafe("验证码已发送");
                    Router.newIntent(getV()).to(ResetPhoneVerifyActivity.class)
                            .requestCode(getV().requestCode)
                            .putInt("verifyType", 1)
                            .putString("secret", secret)
                            .putString("phoneNum", phone)
                            .putBoolean("isToMain", getV().isToMain)
                            .putInt("requestCode", getV().requestCode)
                            .launch();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Logger.e(throwable.toString());
                getV().dismissDialog();
                ToastUtils.showLongSafe(NetUtils.errorDescription(throwable));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Exchanges a WeChat authorization code for a token using a Basic Authorization header. The
     * header is the Base64 of the client credentials string, and the form parameters are
     * grant_type wechat and scope all. An empty code stops here with a toast.
     */
    public void getWxAccessToken(String code) {
        Logger.d(code);
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortSafe("微信授权失败");
            return;
        }
        String source = "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET";
        String auth = "Basic " + android.util.Base64.encodeToString(source.getBytes(), android.util.Base64.NO_WRAP);
        RequestParams requestParams = new RequestParams("https://shop.example/lbcloud-oauth/oauth/token");
        requestParams.addHeader("Content-Type", "application/x-www-form-urlencoded");
        requestParams.addHeader("Authorization", auth);
        requestParams.addParameter("grant_type", "wechat");
        requestParams.addParameter("code", code);
        requestParams.addParameter("scope", "all");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.json(result);
                com.alibaba.fastjson2.JSONObject object = JSON.parseObject(result);
                // A non-empty code field marks a response without a token: 50045 opens
                // BindPhoneActivity with the data field as random_id, and any other code is shown
                // as a toast. A response with no code field is treated as success, and its
                // access_token is saved.
                if (!TextUtils.isEmpty(object.getString("code"))) {
                    if ("50045".equals(object.getString("code"))) {
                        Router.newIntent(getV()).to(BindPhoneActivity.class).putString("random_id", object.getString("data")).launch();
                    } else {
                        ToastUtils.showShortSafe(object.getString("message"));
                    }
                } else {
                    SPUtils.getInstance().putToken(object.getString("access_token"));
                    if (!TextUtils.isEmpty(getV().longitude)) {
                        updateMemberLoginMess();
                    } else {
                        // Without a longitude the navigation runs here. Unlike
                        // updateMemberLoginMess and wxLogin, the non-main branch sets result 20002
                        // regardless of requestCode.
                        if (getV().isToMain) {
                            Router.newIntent(getV()).to(MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
                            getV().finish();
                        } else {
                            getV().setResult(20002);
                            getV().finish();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Logger.e(throwable.toString());
                ToastUtils.showShortSafe(throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 刷新微信的token
     */
    private void refreshWXAccessToken(String refreshToken) {
        // Requests a new WeChat token with ConstantUtils.appId and the given refresh token. A
        // result with a non-empty access_token goes on to wxLogin; failures and empty results end
        // silently.
        RequestParams requestParams = new RequestParams("https://api.weixin.qq.com/sns/oauth2/refresh_token");
        requestParams.addQueryStringParameter("appid", ConstantUtils.appId);
        requestParams.addQueryStringParameter("refresh_token", refreshToken);
        requestParams.addQueryStringParameter("grant_type", "refresh_token");
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Every backslash is removed from the raw text before it is parsed into
                // WXTokenEntity.
                String response = result.replaceAll("\\\\", "");
                Logger.d(response);
                WXTokenEntity wxTokenEntity = JSON.parseObject(response, WXTokenEntity.class);
                if (wxTokenEntity != null && !TextUtils.isEmpty(wxTokenEntity.getAccess_token())) {
                    wxLogin(wxTokenEntity);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Posts the six WeChat token fields to the app login endpoint. On success it stores the
     * returned access token and follows the same navigation as the other login paths.
     */
    private void wxLogin(WXTokenEntity wxTokenEntity) {
        RequestParams requestParams = new RequestParams("https://shop.example/ycloud-oauth/wx/app/login");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("access_token", wxTokenEntity.getAccess_token());
        jsonObject.put("expires_in", wxTokenEntity.getExpires_in());
        jsonObject.put("refresh_token", wxTokenEntity.getRefresh_token());
        jsonObject.put("openid", wxTokenEntity.getOpenid());
        jsonObject.put("scope", wxTokenEntity.getScope());
        jsonObject.put("unionid", wxTokenEntity.getUnionid());
        requestParams.setBodyContent(jsonObject.toString());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                com.alibaba.fastjson2.JSONObject jsonObject = JSON.parseObject(result);
                // For code -6 the user is sent to BindPhoneActivity with the WeChat openid, and
                // requestCode is forwarded both as the launch request code and as an extra. Every
                // other code is taken as success, and the body is parsed as a LoginEntity.
                if ("-6".equals(jsonObject.getString("code"))) {
                    ToastUtils.showShortSafe("当前账号未绑定，请先绑定");
                    Router.newIntent(getV()).to(BindPhoneActivity.class)
                            .requestCode(getV().requestCode)
                            .putString("openId", wxTokenEntity.getOpenid())
                            .putBoolean("isToMain", getV().isToMain)
                            .putInt("requestCode", getV().requestCode)
                            .launch();
                } else {
                    ToastUtils.showShortSafe("登录成功");
                    LoginEntity loginEntity = JSON.parseObject(result, LoginEntity.class);
                    SPUtils.getInstance().putToken(loginEntity.getAccess_token());
                    if (!TextUtils.isEmpty(getV().longitude)) {
                        updateMemberLoginMess();
                    } else {
                        if (getV().isToMain) {
                            Router.newIntent(getV()).to(MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
                            getV().finish();
                        } else {
                            if (getV().requestCode == 10001) {
                                getV().setResult(20002);
                            }
                            getV().finish();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showShortSafe(throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reports the device as android with the given id. Both the result and any failure are
     * ignored, and false is passed to ApiSubscriber as its second argument.
     */
    public void saveInstallInfo(String android_id) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("equipment", "android");
        parameters.put("equipmentId", android_id);
        Api.getApiService().saveInstallInfo(parameters)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(this.getV(), false) {
                    @Override
                    public void onResult(BaseResponse baseResponse) {

                    }

                    @Override
                    protected void onFail(String errorCode, String errorMessage) {

                    }
                });
    }
}
