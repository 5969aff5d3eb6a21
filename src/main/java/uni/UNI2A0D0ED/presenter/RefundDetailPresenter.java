/*
 * Serves the refund detail screen with three server calls. One loads the refund record for the
 * view's orderRefundId. One withdraws a refund application and broadcasts a list refresh. One asks
 * the server whether an order item may be refunded before it opens the refund application screen.
 */
package uni.UNI2A0D0ED.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.OrderEntity;
import uni.UNI2A0D0ED.entity.RefundDetailEntity;
import uni.UNI2A0D0ED.event.RefreshRefundListEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.order.ApplyForRefundActivity;
import uni.UNI2A0D0ED.ui.order.RefundDetailActivity;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class RefundDetailPresenter extends XPresent<RefundDetailActivity> {

    /**
     * Requests the refund identified by the view's orderRefundId and hands the result to
     * setRefundDetail. Failures are ignored.
     */
    public void getRefundDetail() {
        Api.getApiService().getRefundDetail(getV().orderRefundId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<RefundDetailEntity>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<RefundDetailEntity> response) {
                        getV().setRefundDetail(response.getData());
                    }

                    @Override
                    protected void onFailure(String code, String message) {

                    }
                });
    }

    /**
     * Sends only the orderRefundId in the request body.
     */
    public void withdrawApplication(String orderRefundId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderRefundId", orderRefundId);
        Api.getApiService().withdrawApplication(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onResult(BaseResponse response) {
                        // The data should be a Boolean. Only true shows the server message and asks
                        // refund lists to reload, while false or null changes nothing visible.
                        if (Boolean.TRUE.equals(response.getData())) {
                            ToastUtils.showShortSafe(response.getMsg());
                            BusProvider.getBus().post(new RefreshRefundListEvent());
                        }
                    }

                    @Override
                    protected void onFailure(String code, String message) {

                    }
                });
    }

    /**
     * The item must have a prodOrderId. Without one, a toast is shown and no request is made.
     */
    public void checkRefund(OrderEntity.OrderItemsAllBean.OmsOrderItemsBean orderItem, String orderStatus, String shopId, String phone) {
        if (TextUtils.isEmpty(orderItem.getProdOrderId())) {
            ToastUtils.showShortSafe("数据有误，不能执行本操作");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderItem.getOrderId());
        map.put("prodOrderId", orderItem.getProdOrderId());
        Api.getApiService().checkCreateRefund(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {

                    @Override
                    protected void onResult(BaseResponse response) {
                        if (response.getData() != null) {
                            // A true result opens the application screen with requestCode 1001, so
                            // that screen's result returns to the view. A false or null result
                            // shows the server's message instead.
                            boolean bln = (boolean) response.getData();
                            if (bln) {
                                Router.newIntent(getV()).to(ApplyForRefundActivity.class)
                                        .requestCode(1001).putSerializable("item", orderItem).putString("orderStatus", orderStatus)
                                        .putString("shopId", shopId)
                                        .putString("phone",phone)
                                        .launch();
                            } else {
                                ToastUtils.showShortSafe(response.getMsg());
                            }
                        } else {
                            ToastUtils.showShortSafe(response.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String code, String message) {

                    }
                });
    }
}
