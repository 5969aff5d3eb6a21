/*
 * Handles the HTTP response of an xUtils request for the ResetPhoneVerifyPresenter held in its
 * presenter field. Every outcome (success, error, cancel, finish) hides the loading dialog of the
 * presenter's view. Errors are logged and shown as a toast. A successful body is read as JSON, and
 * its code decides between reading the data object and showing msg.
 */
package uni.UNI2A0D0ED.presenter;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.orhanobut.logger.Logger;

import org.xutils.common.Callback;

import uni.UNI2A0D0ED.entity.RequestCipherEntity;
import uni.UNI2A0D0ED.ui.user.ResetPhoneVerifyActivity;
import uni.UNI2A0D0ED.utils.ToastUtils;

class RequestCipherCallback implements Callback.CommonCallback<String> {
    ResetPhoneVerifyPresenter presenter;

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        presenter.a().dismissDialog();

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        presenter.a().dismissDialog();
        Logger.e(ex.toString());
        ToastUtils.showShortSafe(ex.toString());
    }

    @Override
    public void onFinished() {
        presenter.a().dismissDialog();
    }

    @Override
    public void onSuccess(String result) {

        presenter.a().dismissDialog();
        Logger.json(result);
        JSONObject jsonObject = JSON.parseObject(result);
        String code = jsonObject.getString("code");
        String msg = jsonObject.getString("msg");

        // Only the exact string "200" counts as success. Any other code, including a missing one,
        // falls through and shows msg as a toast.
        if("200".equals(code)){//成功
            RequestCipherEntity requestCipherEntity = JSON.parseObject(jsonObject.getString("data"),RequestCipherEntity.class);
            return;
        }
        ToastUtils.showShortSafe(msg);



    }
}
