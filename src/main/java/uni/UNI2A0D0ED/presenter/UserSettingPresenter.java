/*
 * Backs the user settings screen: it deletes the account, logs out, changes the nickname or
 * portrait and uploads a portrait image, driving the attached view's dialog and callbacks. Account
 * deletion and profile updates go through the API service with the shared transformer, scheduler
 * and lifecycle binding. Logout and the upload post directly through xUtils with the stored token
 * as a bearer header. A confirmed deletion chains into logout, which clears the token, user name
 * and saved search history and returns to the main screen. The public fields must be set before
 * updateInfo or uploadPortraitImg runs, since those methods read them when building the request
 * and again when the response arrives.
 */
package uni.UNI2A0D0ED.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.SearchHistoryEntity;
import uni.UNI2A0D0ED.event.RefreshUserInfoEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.user.UserSettingActivity;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class UserSettingPresenter extends XPresent<UserSettingActivity> {

    /**
     * Checked before the upload starts and again in each upload callback; when false the upload is
     * skipped or its result ignored, so the view is not touched. It starts true and nothing here
     * resets it.
     */
    public boolean active = true;
    /**
     * Selects which field updateInfo sends: 1 sends nickName as memberNickName, 2 sends
     * portraitPath as memberPic, and any other value sends an empty map.
     */
    public int updateType = 0;

    public String nickName = "";

    /**
     * Local file path of the chosen image; uploadPortraitImg reads the file from it, and
     * updateInfo with updateType 2 sends the same string as memberPic.
     */
    public String portraitPath = "";

    public void deleteById() {
        // The account is logged out locally only after the server confirms the deletion; a failure
        // reaches onFail, which does nothing here, so the user stays signed in.
        Api.getApiService().deleteById()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV()) {
                    @Override
                    public void onResult(BaseResponse baseResponse) {
                        logout();
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                    }
                });
    }

    /**
     * 退出操作
     */
    public void logout() {
        // The token goes both in the query string and in the bearer header; the dialog shown here
        // is dismissed in onSuccess and in onError.
        getV().showDialog();
        String url = "https://api.shop.example/lbcloud-oauth/oauth/logout?token=" + SPUtils.getInstance().getToken();
        RequestParams params = new RequestParams(url);
        params.addHeader("Authorization", "Bearer " + SPUtils.getInstance().getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.d(s);
                getV().dismissDialog();
                JSONObject response = JSON.parseObject(s);
                // Only a code field equal to "200" counts as success; any other code shows the
                // server's message and keeps the stored token.
                if (!TextUtils.isEmpty(response.getString("code")) && "200".equals(response.getString("code"))) {
                    ToastUtils.showShortSafe("注销成功");
                    SPUtils.getInstance().putToken("");
                    SPUtils.getInstance().put("SP_KEY_USER_NAME", "");
                    // Writing null under the searchHistory key with the list type clears the saved
                    // search history, so the next user does not see it.
                    java.lang.reflect.Type setType = new TypeToken<List<SearchHistoryEntity>>() {
                    }.getType();
                    SPUtils.putObject(getV(), null, setType, "searchHistory");
                    // CLEAR_TOP removes the screens above an existing MainActivity instead of
                    // stacking a new one on top of the settings screen.
                    Router.newIntent((Activity) getV())
                            .to(MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .launch();
                } else {
                    ToastUtils.showShortSafe(response.getString("message"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showShortSafe(throwable.toString());
                getV().dismissDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 更改用户基本信息
     */
    public void updateInfo() {
        Map<String, Object> params = new HashMap<>();
        // The two checks are independent, so with updateType 1 the map holds only memberNickName
        // and with 2 only memberPic.
        if (updateType == 1) params.put("memberNickName", nickName);
        if (updateType == 2) params.put("memberPic", portraitPath);
        Api.getApiService().updateInfo(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV()) {
                    @Override
                    public void onResult(BaseResponse baseResponse) {
                        // The data field is cast to a boolean; only true counts as a successful
                        // update, and false shows nothing.
                        if ((boolean) baseResponse.getData()) {
                            ToastUtils.showShortSafe(baseResponse.getMsg());
                            if (updateType == 1) {
                                // Only a nickname change is pushed back to the view directly; a
                                // portrait change relies on the RefreshUserInfoEvent posted below,
                                // which every successful update sends.
                                getV().resetNickNameSucc(nickName);
                            }
                            BusProvider.getBus().post(new RefreshUserInfoEvent());
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                    }
                });
    }

    public void uploadPortraitImg() {
        if (!active) {
            return;
        }
        // Blocks the calling thread for one second before the dialog appears and the request is
        // built.
        SystemClock.sleep(1000);
        getV().showDialog();

        String url = "https://api.shop.example/" + "lbcloud-file/file/batch/upload/file";
        RequestParams params = new RequestParams(url);
        // The multipart body carries the single file at portraitPath under files, a fixed fileDir
        // and the view's requestUuid as bizCode.
        params.setMultipart(true);
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Authorization", "Bearer " + SPUtils.getInstance().getToken());

        //文件
        File file = new File(portraitPath);
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        params.addBodyParameter("files", files);
        params.addBodyParameter("fileDir", "evaluate");
        params.addBodyParameter("bizCode", getV().requestUuid);
        Logger.json(JSON.toJSONString(params.getBodyParams()));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (!active) {
                    return;
                }
                Logger.json(s);
                getV().dismissDialog();

                JSONObject jsonObject = JSON.parseObject(s);
                // On code "200" the data string is parsed as an array and only the first element's
                // like field reaches resetHead; an empty array changes nothing, with the dialog
                // already dismissed.
                if ("200".equals(jsonObject.getString("code"))) {
                    JSONArray jsonArray = JSONArray.parseArray(jsonObject.getString("data"));
                    if (!ListUtil.isEmpty(jsonArray)) {
                        JSONObject temp = jsonArray.getJSONObject(0);
                        getV().resetHead(temp.getString("like"));
                    }
                } else {
                    ToastUtils.showShortSafe(jsonObject.getString("message"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (!active) {
                    return;
                }
                getV().dismissDialog();
                throwable.printStackTrace();
                Logger.e(throwable.toString());
                // A timeout gets a short fixed message; every other error shows the throwable's
                // text.
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShortSafe("连接超时");
                } else {
                    ToastUtils.showShortSafe(throwable.toString());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Logger.d(e.toString());
            }

            @Override
            public void onFinished() {

            }
        });

    }
}
