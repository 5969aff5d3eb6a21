/*
 * Submits the feedback form. saveSuggest reads the content and optional phone number from the
 * bound FeedbackActivity and posts them through the API service. On success it shows a toast and
 * closes the screen. The request is tied to the activity's lifecycle, and a failure changes
 * nothing on screen.
 */
package uni.UNI2A0D0ED.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.other.FeedbackActivity;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 * 功能：意见反馈
 */

public class FeedbackPresenter extends XPresent<FeedbackActivity> {

    public void saveSuggest() {

        Map<String, Object> params = new HashMap<>();
        params.put("contentDesc", getV().getContentStr());
        // The phone is sent only when it is non-empty and passes CommonUtils.isPhone. An invalid
        // number is silently left out rather than blocking the submission.
        if (!TextUtils.isEmpty(getV().getPhoneStr()) && CommonUtils.isPhone(getV().getPhoneStr()))
            params.put("linkPhone", getV().getPhoneStr());
        Api.getApiService()
                .saveSuggest(params)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV(), true) {
                    @Override
                    public void onResult(BaseResponse baseResponse) {
                        ToastUtils.showShortSafe("提交成功");
                        getV().finish();
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                    }
                });

    }
}
