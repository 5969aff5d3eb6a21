/*
 * Drives the payment screen: it loads the order detail, asks the server to create a payment for
 * the view's order, and then hands the returned data to either the Alipay SDK or the WeChat SDK.
 * The branch is chosen by payType. An Alipay payment runs on a worker thread, and its result comes
 * back through the handler. On success the handler broadcasts refresh events, opens the success
 * screen and closes the view. A WeChat payment needs setIwxapi to have been called first, and its
 * result is not handled in this class.
 */
package uni.UNI2A0D0ED.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.OrderDetailEntity;
import uni.UNI2A0D0ED.entity.PayResult;
import uni.UNI2A0D0ED.event.RefreshCartEvent;
import uni.UNI2A0D0ED.event.RefreshOrderListEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.order.PaySuccessActivity;
import uni.UNI2A0D0ED.ui.other.PaymentMethodActivity;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class PaymentMethodPresenter extends XPresent<PaymentMethodActivity> {
    /**
     * Set only through setIwxapi. The WeChat branch of payOrder calls sendReq on it, so it must be
     * set before that branch runs.
     */
    private IWXAPI wxApi;

    /**
     * Copies the server's signed fields into a WeChat PayReq. The package value is the fixed
     * "Sign=WXPay" rather than a server field, and the request goes out through the shared wxApi.
     */
    private void payByWx(JSONObject jsonObject) {
        PayReq request = new PayReq();
        request.appId = jsonObject.getString("appid");
        request.partnerId = jsonObject.getString("partnerid");
        request.prepayId = jsonObject.getString("prepayid");
        request.packageValue = "Sign=WXPay";
        request.nonceStr = jsonObject.getString("noncestr");
        request.timeStamp = jsonObject.getString("timestamp");
        request.sign = jsonObject.getString("sign");
        wxApi.sendReq(request);
    }

    /**
     * Fetches the detail for the view's orderId and passes the data straight to the view.
     * onFailure is empty, so on failure the view keeps whatever it already shows.
     */
    public void getDetailData() {
        Api.getApiService().getOrderDetail(getV().orderId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<OrderDetailEntity>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<OrderDetailEntity> response) {
                        getV().setDetailData(response.getData());
                    }

                    @Override
                    protected void onFailure(String code, String message) {

                    }
                });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * wrapped in a Message with what = 1 and sent to the handler, which processes it on the
     * handler's looper.
     */
    public void payByAli(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getV());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler built with no arguments is tied to the looper of the thread that creates this
     * presenter. Only what == 1, the Alipay result, is acted on.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // "9000" counts as success and "6001" as a user cancel. Any other status is a
                    // failure, and the toast adds resultInfo when it is not empty.
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShortSafe("支付成功");
                        // Asks the order list and the cart to reload. The order list event carries
                        // the value 2000L.
                        BusProvider.getBus().post(new RefreshOrderListEvent(2000L));
                        BusProvider.getBus().post(new RefreshCartEvent());
                        // Passes the amount, order id, order number and aggregate flag from the
                        // view to the success screen, then finishes this screen so that Back does
                        // not return to payment.
                        Router.newIntent(getV()).to(PaySuccessActivity.class)
                                .putDouble("orderAmount", getV().payPrice)//订单金额
                                .putString("orderId", getV().orderId)//订单id
                                .putString("createId", getV().createId)//订单号
                                .putInt("isAgglomerateOrder", getV().agglomerateOrder)
                                .launch();
                        getV().finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShortSafe("取消支付");
                    } else if (TextUtils.isEmpty(resultInfo)) {
                        ToastUtils.showShortSafe("支付失败");
                    } else {
                        ToastUtils.showShortSafe("支付失败" + ":" + resultInfo);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void setIwxapi(IWXAPI wxapi) {
        this.wxApi = wxapi;
    }

    /**
     * The request body holds orderId as a one-element JSON array, the caller's payType and
     * totalFee, and the fixed tradeType "2002". Failures are ignored.
     */
    public void payOrder(String totalFee, String payType) {
        Map<String, Object> map = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(getV().orderId);
        map.put("orderId", jsonArray);
        map.put("payType", payType);
        map.put("totalFee", totalFee);
        map.put("tradeType", "2002");
        Api.getApiService().payOrder(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onResult(BaseResponse response) {
                        // With payType "1" the data is cast to a String of Alipay order info. Any
                        // other payType, such as "2", converts the data to a JSONObject of WeChat
                        // fields.
                        if (payType.equals("1")) {//支付宝支付方式
                            String info = (String) response.getData();
                            payByAli(info);
                        } else {//微信支付方式
                            JSONObject jsonObject = (JSONObject) JSON.toJSON(response.getData());
                            payByWx(jsonObject);
                        }
                    }

                    @Override
                    protected void onFailure(String code, String message) {

                    }
                });
    }
}
