/*
 * Loads a single invoice detail for InvoiceDetailActivity by order id through the API service,
 * with the request tied to the activity's lifecycle.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.InvoiceDetailEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.other.InvoiceDetailActivity;

public class InvoiceDetailPresenter extends XPresent<InvoiceDetailActivity> {
    public InvoiceDetailPresenter() {


    }

    /**
     * Fetches a single invoice detail keyed by orderId and hands it to setInvoiceData. onFail is
     * empty, so a failure leaves the screen unchanged.
     */
    public void getInvoiceDetail(String orderId) {
        Map<String, Object> params = new HashMap<>();
        // The id is sent as orderId, so the invoice is looked up by its order rather than by an
        // invoice id.
        params.put("orderId", orderId);
        Api.getApiService()
                .getInvoiceDetail(params)
                .compose(XApi.<BaseResponse<InvoiceDetailEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<InvoiceDetailEntity>>getScheduler())
                .compose(getV().<BaseResponse<InvoiceDetailEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<InvoiceDetailEntity>>((BaseActivity) getV()) {
                    @Override
                    protected void onResult(BaseResponse<InvoiceDetailEntity> response) {
                       // The response data goes straight to the view with no checks.
                       getV().setInvoiceData(response.getData());
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }
}
