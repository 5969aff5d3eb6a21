/*
 * Drives the SMS verification and login steps of the phone-reset screen and always reaches the
 * view through a(). beforeSendSmsCheck asks the server for a login string, then passes it to
 * getVerifySMS, which derives AES keys from the phone and that string to sign the send-code
 * request. login encrypts the code with a key built from the phone and a timestamp, adds SM3
 * digest headers and posts. It then stores the token and phone in SPUtils and either reports the
 * location through updateMemberLoginMess or navigates. verifySmsCode checks a code through the Api
 * service observable chain and opens ResetPhoneActivity.
 */
package uni.UNI2A0D0ED.presenter;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;
import cn.hutool.crypto.symmetric.AES;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.lb.base.commons.base.utils.crypto.client.SM2CryptoPsCodeClient;
import com.lb.base.commons.base.utils.crypto.utils.SM3CryptoUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.LoginEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.user.ResetPhoneActivity;
import uni.UNI2A0D0ED.ui.user.ResetPhoneVerifyActivity;
import uni.UNI2A0D0ED.utils.Md5Util;
import uni.UNI2A0D0ED.utils.NetUtils;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class ResetPhoneVerifyPresenter extends XPresent<ResetPhoneVerifyActivity> {
    private void doLogin(String account, String verifycode, String timestamp) {
        a().showDialog();
        //客户端凭证
        String Authorization = "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET";

        // The millisecond time is sent as a header and also folded into the replay summary, so
        // both must use this same string.
        String x_params_replay_time = "" + System.currentTimeMillis();
        String x_params_replay_key = XApi.getX_Request_Sign();
        // Keeps the first 30 characters. XApi.getX_Request_Sign() must return at least 30
        // characters, or substring throws StringIndexOutOfBoundsException.
        x_params_replay_key = x_params_replay_key.substring(0, 30);

        String sPlainText = x_params_replay_key + "&" + x_params_replay_time;
        // The digest covers "key&time", so the receiver can recompute it from the two replay
        // headers alone.
        String x_params_replay_summary = SM3CryptoUtils.summary(sPlainText);

        RequestParams params = new RequestParams("https://api.example/member-service/member/memberLogin");
        // The AES key must be 16, 24 or 32 bytes. For example, an 11-digit phone plus 5 timestamp
        // characters gives 16 bytes, which is AES-128. A timestamp shorter than 5 characters makes
        // substring throw.
        String inputKey = account + timestamp.substring(0, 5);//加密key=手机号+登录生成的timestamp的前5位


        // NO_WRAP keeps Base64 from adding a line break, which would corrupt the Authorization
        // header.
        String passwordAfterBase64 = Base64.encodeToString(Authorization.getBytes(), Base64.NO_WRAP);

        AES aes = new AES(inputKey.getBytes());
        String secret = aes.encryptBase64(verifycode);


        JSONObject paramsBody = new JSONObject();
        paramsBody.put("name", account);
        paramsBody.put("phone", account);
        paramsBody.put("grant_type", "sms");
        paramsBody.put("secret", secret);
        params.setBodyContent(paramsBody.toString());


        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addHeader("Authorization", "Basic " + passwordAfterBase64);
        params.addHeader("x-params-replay-key", x_params_replay_key);
        params.addHeader("x-params-replay-time", x_params_replay_time);
        params.addHeader("x-params-replay-summary", x_params_replay_summary);
        //摘要算法：SM3
        String x_params_summary = SM3CryptoUtils.summary(params.getBodyContent());
        params.addHeader("x-params-summary", x_params_summary);
        Logger.json(JSON.toJSONString(params.getHeaders()));

        Logger.d(params.getBodyContent());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                a().dismissDialog();
                JSONObject jsonObject = JSON.parseObject(result);
                String code = jsonObject.getString("code");
                // Only "500" is handled as a failure. Every other code, including a missing one,
                // goes on to parse LoginEntity and store its access token.
                if ("500".equals(code)) {
                    ToastUtils.showShortSafe(jsonObject.getString("msg"));
                    return;
                }

                ToastUtils.showShortSafe("登录成功");
                LoginEntity loginResultBean = JSON.parseObject(result, LoginEntity.class);
                SPUtils.getInstance().putToken(loginResultBean.getAccess_token());

                //保存用户手机号码
                SPUtils.getInstance().put("SP_KEY_USER_NAME", account);

                // A non-empty longitude on the view sends the flow to updateMemberLoginMess, which
                // then does the navigation itself. Otherwise navigation happens here.
                if (!TextUtils.isEmpty(a().longitude)) {
                    updateMemberLoginMess();
                } else {
                    //跳转到首页或返回上一页
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // If isToMain is true, MainActivity opens with CLEAR_TOP. Otherwise
                            // the activity finishes with result code 20002.
                            if (a().isToMain) {
                                Router.newIntent(a()).to(MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
                            } else {
                                a().setResult(20002);
                                a().finish();
                            }
                        }
                    }, 500);

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.e(ex.toString());
                a().dismissDialog();
                ToastUtils.showLongSafe(NetUtils.errorDescription(ex));

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    public void login(String account, String verifycode, String timestamp) {
        doLogin(account, verifycode, timestamp);
    }

    /**
     * 前置校验：获取登录串后发送验证码
     */
    public void beforeSendSmsCheck(int position, String phone) {
        // position 1 requests a LOG_IN code; any other value requests MODIFY_MOBILE_PHONE.
        // getVerifySMS repeats the same mapping, so the two must stay in step.
        a().closeSoftInput();
        a().showDialog();

        RequestParams params = new RequestParams("https://api.example/member-service/member/getLoginStr");
        params.addHeader("Content-Type", "application/json");
        JSONObject paramsBody = new JSONObject();
        paramsBody.put("phone", phone);
        if (position == 1) {
            paramsBody.put("verificationCodeType", "LOG_IN");
        } else {
            paramsBody.put("verificationCodeType", "MODIFY_MOBILE_PHONE");
        }
        params.setBodyContent(paramsBody.toString());

        Logger.json(JSON.toJSONString(paramsBody));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                JSONObject jsonObject = JSON.parseObject(result);
                // This endpoint uses "0" for success. The dialog stays open because getVerifySMS
                // dismisses it when its own request finishes, and the data string becomes
                // getVerifySMS's timestamp argument.
                if ("0".equals(jsonObject.getString("code"))) {
                    getVerifySMS(position, phone, jsonObject.getString("data"));
                } else {
                    a().dismissDialog();
                    // Shows the "message" field when it is non-empty, otherwise the "msg" field.
                    ToastUtils.showShortSafe(jsonObject.getString(TextUtils.isEmpty(jsonObject.getString("message")) ? "msg" : "message"));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.e(ex.toString());
                a().dismissDialog();
                ToastUtils.showLongSafe(NetUtils.errorDescription(ex));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }


    /**
     * Both keys come from the login string. key1 is the phone plus the first 5 characters of
     * timestamp. Encrypting timestamp with key1 gives Base64 of at least one 16-byte block, which
     * is 24 characters or more, so cutting it to 16 characters always yields a 16-byte AES-128
     * key.
     */
    private void getVerifySMS(int position, String phone, String timestamp) {
        RequestParams params = new RequestParams("https://api.example/member-service/member/sendLoginCodeSign");
        params.addHeader("Content-Type", "application/json");
        String xRequestTime = XApi.getX_Request_Time();
        params.addHeader("X-Request-Time", xRequestTime);

        String key1 = phone + timestamp.substring(0, 5);//generate aes key
        AES aes = new AES(key1.getBytes());
        String key2 = aes.encryptBase64(timestamp);
        String key3 = key2.substring(0, 16);//generate aes key
        AES aes2 = new AES(key3.getBytes());

        // The phone's last digit picks one character of timestamp. For example, a phone ending in
        // 7 inserts timestamp.charAt(7). A non-digit ending throws NumberFormatException, and
        // timestamp must be longer than that digit.
        String singPlain =   phone + timestamp.charAt(Integer.parseInt(phone.substring(phone.length()-1))) + timestamp;
        // The plaintext is xRequestTime followed by the phone, the chosen character and timestamp.
        // The body's timestamp field carries xRequestTime, the same value as the X-Request-Time
        // header, not the login string.
        String sing = aes2.encryptBase64(xRequestTime + singPlain);//对请求进行加密，
        JSONObject paramsBody = new JSONObject();
        paramsBody.put("phone", phone);
        paramsBody.put("sign", sing);
        paramsBody.put("timestamp", xRequestTime);
        if (position == 1) {
            paramsBody.put("verificationCodeType", "LOG_IN");
        } else {
            paramsBody.put("verificationCodeType", "MODIFY_MOBILE_PHONE");
        }
        params.setBodyContent(paramsBody.toString());
        Logger.json(JSON.toJSONString(paramsBody));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                JSONObject jsonObject = JSON.parseObject(result);
                // The dialog is dismissed before the code is checked, so it closes on both
                // outcomes.
                a().dismissDialog();
                String code = jsonObject.getString("code");
                if ("0".equals(code)) {
                    ToastUtils.showShortSafe("验证码已发送");
                } else {
                    ToastUtils.showShortSafe(jsonObject.getString(TextUtils.isEmpty(jsonObject.getString("message")) ? "msg" : "message"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.e(ex.toString());
                a().dismissDialog();
                ToastUtils.showLongSafe(NetUtils.errorDescription(ex));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    public static String getRandom(int n) {
        // Scales Math.random() into the range from 10^(n-1) up to, but not including, 10^n. For
        // n=8 that gives 10000000 to 99999999, always 8 digits. For n of 10 or more the double
        // exceeds int range, and the cast clamps to Integer.MAX_VALUE.
        int rannum = (int) (Math.random() * (9 * (Math.pow(10, (n - 1)))) + (Math.pow(10, (n - 1))));
        return String.valueOf(rannum);
    }

    private String getEncryptPassword(String password) {
        /*
        加密规则：
        source = SM3摘要(password) | 8位随机数 | password
        再用SM2公钥加密 source，结果加 {crypto} 前缀
         */
        SM2CryptoPsCodeClient sm2CryptoPsCodeClient = new SM2CryptoPsCodeClient();
        String scheck = "{crypto}" + sm2CryptoPsCodeClient.cryptoPsCode(SM3CryptoUtils.summary(password) + "|" + getRandom(8) + "|" + password, "043db03d60d7a9cbb626b94eaea2287720ec5a52bcda459eea8a8005f0de0e8eb0ac7c1813fa652fa0e49a23b1879432eb4cbae6032f3f0fd1699856d8157fb9f2");//非对称加密

        return scheck;
    }


    public void verifySmsCode(String phone, String verifycode) {
        // The type is always MODIFY_MOBILE_PHONE here, whatever screen position the code was sent
        // for.
        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", phone);
        maps.put("code", verifycode);
        maps.put("type", "MODIFY_MOBILE_PHONE");
        Api.getApiService().verifySmsCode(maps)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) a()) {

                    @Override
                    protected void onFailure(String errorCode, String message) {
                    }

                    // Shows the server msg and opens ResetPhoneActivity without finishing the
                    // current activity. onFailure adds nothing beyond ApiSubscriber's own
                    // handling.
                    @Override
                    protected void onResult(BaseResponse loginResult) {

                        ToastUtils.showShortSafe(loginResult.getMsg());
                        Router.newIntent(a()).to(ResetPhoneActivity.class).launch();
                    }
                });
    }

    /**
     * 获取签名
     */
    private String getRequestSign(String request_uri,String phone){

        // SM3 digest of the URI and phone joined by a comma.
        return SM3CryptoUtils.summary(request_uri+","+phone);
    }

    private String getProofingSign1(String password,String timestamp){
        String clientId = "YOUR_CLIENT_ID";
        String clientSecret = "YOUR_CLIENT_SECRET";
        // MD5 input is the fixed "password_double" prefix, then client id, secret, timestamp and
        // password in that order. The order matters for the digest.
        String scheck = "password_double"+clientId+clientSecret+timestamp+password;
        return Md5Util.md5(scheck);
    }

    private String getProofingSign2(String password,String timestamp, String verify){
        String clientId = "YOUR_CLIENT_ID";
        String clientSecret = "YOUR_CLIENT_SECRET";
        // Same as getProofingSign1 with the verify value appended at the end.
        String plainText = "password_double"+clientId+clientSecret+timestamp+ password+  verify;
        return Md5Util.md5(plainText);
    }

    private String getRequestToken() {
        // A UUID string is 36 characters with 4 hyphens, so removing them leaves 32 hex
        // characters.
        return UUID.randomUUID().toString().trim().replaceAll("-", "");
    }

    private void updateMemberLoginMess() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("longitude", a().longitude);
        jsonObject.put("latitude", a().latitude);
        Map<String, Object> maps = new HashMap<>();
        // loginAddress is sent as a JSON string with longitude and latitude, nested inside the
        // request map.
        maps.put("loginAddress", jsonObject.toString());
        Api.getApiService().updateMemberLoginMess(maps)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(a()) {
                    @Override
                    protected void onResult(BaseResponse loginResult) {
                        // isToMain opens MainActivity. Otherwise the activity finishes, setting
                        // result 20002 only when requestCode is 10001.
                        if (a().isToMain) {
                            Router.newIntent(a()).to(MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
                        } else {
                            if (a().requestCode == 10001)
                                a().setResult(20002);
                            a().finish();
                        }
                    }

                    @Override
                    protected void onFailure(String errorCode, String message) {
                        // A failed report still runs the navigation through onResult(null), so
                        // login never stalls on this call. onResult must not read its argument.
                        onResult(null);
                    }
                });
    }

}
