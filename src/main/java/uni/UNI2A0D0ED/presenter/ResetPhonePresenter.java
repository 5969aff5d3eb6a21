/*
 * Handles changing the account phone number. It sends a verification SMS through a separate broker
 * endpoint and then submits the new number with the code. On success the user is taken back to the
 * main screen.
 */
package uni.UNI2A0D0ED.presenter;

import android.content.Intent;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.user.ResetPhoneActivity;
import uni.UNI2A0D0ED.utils.NetUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class ResetPhonePresenter extends XPresent<ResetPhoneActivity> {

    /**
     * Every successful response is treated as success, whatever its data holds.
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity, including
     * this screen.
     */
    public void changePhone(String newPhone, String sendMsg){
        Map<String, Object> map = new HashMap<>();
        map.put("newPhone", newPhone);
        map.put("sendMsg", sendMsg);
        Api.getApiService().changePhone(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onResult(BaseResponse response) {
                        ToastUtils.showShortSafe("修改手机号成功");
                        Router.newIntent(getV()).to(MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .launch();
                    }

                    @Override
                    protected void onFailure(String code, String message) {

                    }
                });
    }

    /**
     * Hides the keyboard and shows the loading dialog before it posts the send-code request.
     */
    public void getVerifySMS(String mobile) {
        getV().closeSoftInput();
        getV().showDialog();
        RequestParams params = new RequestParams("https://api.mall.example/lbcloud-mbroker/api/broker/sendTheVerificationCode");
        params.addHeader("Content-Type", "application/json");
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Puts the number in a one-element "to" array. The type, template and provider fields are
        // fixed values.
        jsonArray.add(mobile);
        jsonObject.put("to", jsonArray);
        jsonObject.put("verificationCodeType", "MODIFY_MOBILE_PHONE");// 修改手机号类型
        jsonObject.put("templateCode", "LOGINCODE");
        jsonObject.put("manufacturer", "ALI_YUN");
        params.setBodyContent(jsonObject.toString());
        Logger.json(JSON.toJSONString(jsonObject));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Dismisses the dialog and shows a readable network error through NetUtils.
                Logger.e(ex.toString());
                getV().dismissDialog();
                ToastUtils.showLongSafe(NetUtils.errorDescription(ex));
            }

            @Override
            public void onSuccess(String result) {
                getV().dismissDialog();
                Logger.d(result);
                JSONObject jsonObject = JSON.parseObject(result);
                // getString turns a numeric code into text, so a code of 200 matches whether it
                // arrives as a number or a string. Any other code shows the server's message
                // field.
                if (!"200".equals(jsonObject.getString("code"))) {
                    ToastUtils.showShortSafe(jsonObject.getString("message"));
                } else {
                    ToastUtils.showShortSafe("验证码已发送");
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
