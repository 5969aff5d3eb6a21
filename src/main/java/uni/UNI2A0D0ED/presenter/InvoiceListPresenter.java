/*
 * Presenter for the invoice list screen. Each public method sends one request through the shared
 * API service, applies the XApi transformers and then the view's lifecycle binding, and reports
 * back to InvoiceListActivity. Deleting an invoice, and setting a default when the server accepts
 * it, both end by calling getInvoiceList, so the view is refreshed from a fresh server load rather
 * than edited locally.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.List;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.InvoiceEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.other.InvoiceListActivity;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class InvoiceListPresenter extends XPresent<InvoiceListActivity> {

    /**
     * Deletes the invoice with the given id. On a result it shows the server's message and reloads
     * the list, so the view learns of the removal only through the new load; the empty onFail adds
     * nothing to ApiSubscriber's own handling.
     */
    public void deleteInvoice(String id) {
        Api.getApiService().deleteInvoice(id)
                .compose(XApi.<BaseResponse>getApiTransformer()).compose(XApi
                .<BaseResponse>getScheduler()).compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(this.getV()) {
                    @Override
                    protected void onResult(BaseResponse baseResponse) {
                        ToastUtils.showShortSafe(baseResponse.getMsg());
                        getInvoiceList();
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * Loads invoices with an empty parameter map and hands the response data straight to
     * setInvoiceData, so a null or empty list from the server reaches the view unchanged.
     */
    public void getInvoiceList() {
        HashMap<String, Object> parameters = new HashMap<>();
        Api.getApiService().getInvoiceList(parameters)
                .compose(XApi.<BaseResponse<List<InvoiceEntity>>>getApiTransformer())
                .compose(XApi.<BaseResponse<List<InvoiceEntity>>>getScheduler())
                .compose(getV().<BaseResponse<List<InvoiceEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<InvoiceEntity>>>(this.getV()) {
                    @Override
                    protected void onResult(BaseResponse<List<InvoiceEntity>> baseResponse) {
                        getV().setInvoiceData(baseResponse.getData());
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * The list is reloaded only when the response code is the string "0"; any other code leaves
     * the screen as it was, with no message.
     */
    public void setDefaultInvoice(String id) {
        Api.getApiService().setDefaultInvoice(id)
                .compose(XApi.<BaseResponse>getApiTransformer()).compose(XApi
                .<BaseResponse>getScheduler()).compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) this.getV()) {
                    @Override
                    protected void onResult(BaseResponse baseResponse) {
                        if ("0".equals(baseResponse.getCode())) {
                            getInvoiceList();
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMessage) {

                    }
                });
    }
}
