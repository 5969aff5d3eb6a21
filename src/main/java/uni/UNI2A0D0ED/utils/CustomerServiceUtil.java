/*
 * Opens the in-app web customer service chat. openServicePage needs a saved token and the user
 * info cached under "SP_USER_INFO". When that cache is empty, it calls getUserInfo, which fetches
 * the info from the API, saves it under the same key and calls openServicePage again. The chat URL
 * carries the member id and a nickname and is opened in WebActivity.
 */
package uni.UNI2A0D0ED.utils;

import android.net.Uri;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.router.Router;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.UserInfoEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.other.WebActivity;

public class CustomerServiceUtil {

    public static void getUserInfo(final BaseActivity activity) {
        Api.getApiService().getUserInfo()
                .compose(XApi.<BaseResponse<UserInfoEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<UserInfoEntity>>getScheduler())
                .compose(activity.<BaseResponse<UserInfoEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<UserInfoEntity>>(activity) {
                    @Override
                    protected void onResult(BaseResponse<UserInfoEntity> response) {
                        // Saving and re-entering openServicePage happens only when the data has a
                        // non-empty member id. Otherwise the user gets an error toast and no page
                        // opens.
                        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getMemberId())) {
                            //保存信息到本地
                            SPUtils.putObject(activity, response.getData(), "SP_USER_INFO");
                            openServicePage(activity);
                        } else {
                            ToastUtils.showShortSafe("账号信息错误，请退出重试");
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }
    public static void openServicePage(final BaseActivity activity){
        String token = SPUtils.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showShortSafe("请先登录");
            return;
        }
        //获取当前用户信息
        UserInfoEntity userInfoEntity = SPUtils.getObject(activity, UserInfoEntity.class, "SP_USER_INFO");
        //判断用户数据是否存在
        if (userInfoEntity == null) {
            getUserInfo(activity);
            return;
        }
        String nick = "";
        // Falls back to the member name when the nickname is empty.
        if (TextUtils.isEmpty(userInfoEntity.getMemberNickName())) {
            nick = userInfoEntity.getMemberName();
        } else {
            nick = userInfoEntity.getMemberNickName();
        }
        // The nickname is passed through Uri.encode because it may contain spaces or non-ASCII
        // characters.
        String chatUrl = "https://webchat.example/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID&visitorId=" + userInfoEntity.getMemberId() + "&nickName=" + Uri.encode(nick);
        // isServicePage is set to true so WebActivity can tell this launch apart from other web
        // pages.
        Router.newIntent(activity).to(WebActivity.class).putString("title", "在线客服").putString("url", chatUrl).putBoolean("isServicePage", true).launch();

    }
}
