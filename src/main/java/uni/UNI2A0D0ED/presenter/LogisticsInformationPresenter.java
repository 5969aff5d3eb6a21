/*
 * Loads the tracking entries for the order whose id the view holds, and passes them to
 * LogisticsInformationActivity for display.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.ExpressEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.other.LogisticsInformationActivity;

public class LogisticsInformationPresenter extends XPresent<LogisticsInformationActivity> {

    /**
     * Sends the view's orderId under the key orderNo, applies the XApi transformers and the view's
     * lifecycle binding, and gives the response's list to setData unchanged. The empty onFail
     * means nothing here updates the view when the request fails.
     */
    public void loadData() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("orderNo", getV().orderId);
        Api.getApiService().getLogisticsInfo(parameters)
                .compose(XApi.<BaseResponse<List<ExpressEntity>>>getApiTransformer())
                .compose(XApi.<BaseResponse<List<ExpressEntity>>>getScheduler())
                .compose(getV().<BaseResponse<List<ExpressEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<ExpressEntity>>>(this.getV()) {
                    @Override
                    public void onResult(BaseResponse<List<ExpressEntity>> baseResponse) {
                        getV().setData(baseResponse.getData());
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMessage) {

                    }
                });
    }

    }
