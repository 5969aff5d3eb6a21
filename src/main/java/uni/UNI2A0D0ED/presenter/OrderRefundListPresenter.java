/*
 * Drives the refund list screen. loadData pages refund records into the adapter given to
 * setListAdapter, while checkRefund and withdrawApplication serve that screen's actions. Paging
 * keeps one rule: pageNum resets on refresh, advances only when a response for the current page is
 * accepted, and stale responses are dropped. A successful withdrawal does not reload directly; it
 * posts RefreshRefundListEvent on the bus and leaves reloading to its subscribers.
 */
package uni.UNI2A0D0ED.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.adapter.OrderRefundListAdapter;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.OrderEntity;
import uni.UNI2A0D0ED.entity.OrderRefundListEntity;
import uni.UNI2A0D0ED.event.RefreshRefundListEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.order.ApplyForRefundActivity;
import uni.UNI2A0D0ED.ui.order.OrderRefundListActivity;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class OrderRefundListPresenter extends XPresent<OrderRefundListActivity> {

    /**
     * Must be set before any list result arrives, because the callback writes into it without a
     * null check.
     */
    private OrderRefundListAdapter refundAdapter;

    /**
     * The next page to request, counted from 1. It advances only when the matching response is
     * accepted.
     */
    public int pageNum = 1;
    public int lastPage = 1;
    private int pageSize = 10;


    /**
     * Requests pageNum at 10 records per page, with no status filter. On success it records
     * lastPage, advances pageNum and appends the rows, clearing first on a refresh. A failure
     * changes nothing, so the same page is requested next time.
     */
    public void loadData(boolean refresh) {
        if (refresh) {
            pageNum = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        // Example: page 2 is in flight when a refresh resets pageNum to 1. Page 2's result then
        // fails the check below and is discarded.
        final int requestedPage = pageNum;
        map.put("pageSize", pageSize);
        Api.getApiService().getOrderRefundList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<OrderRefundListEntity>>(a()) {
                    @Override
                    protected void onResult(BaseResponse<OrderRefundListEntity> data) {
                        if (requestedPage != pageNum) {
                            return;
                        }
                        lastPage = data.getData().getLastPage();
                        pageNum++;
                        if (refresh) {
                            // Old rows are cleared only when the refreshed first page arrives, not
                            // when the refresh starts.
                            refundAdapter.getData().clear();
                        }
                        refundAdapter.addData(data.getData().getList());
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });
    }

    public void setListAdapter(OrderRefundListAdapter refundAdapter) {
        this.refundAdapter = refundAdapter;
    }

    /**
     * Opens the refund form only when the server's boolean payload is true; false or null shows
     * the server message. A missing product-order id stops before any request. Failures get no
     * handling here.
     */
    public void checkRefund(OrderEntity.OrderItemsAllBean.OmsOrderItemsBean orderItem, String orderStatus, String shopId, String shopPhone) {

        if (TextUtils.isEmpty(orderItem.getProdOrderId())) {
            ToastUtils.showShortSafe("数据有误，不能执行本操作");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderItem.getOrderId());
        map.put("prodOrderId", orderItem.getProdOrderId());
        Api.getApiService().checkCreateRefund(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(a()) {
                    @Override
                    protected void onResult(BaseResponse data) {
                        if(data.getData()!= null){
                            if((boolean)data.getData()){
                                Router.newIntent(a())
                                        .to(ApplyForRefundActivity.class)
                                        .putSerializable("item", orderItem)
                                        .putString("orderStatus", orderStatus)
                                        .putString("shopId", shopId)
                                        .putString("phone", shopPhone).launch();
                            }else {
                                ToastUtils.showShortSafe(data.getMsg());
                            }
                        }else {
                            ToastUtils.showShortSafe(data.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });

    }

    /**
     * 撤销申请
     */
    public void withdrawApplication(String refundId) {
        Map<String, Object> map = new HashMap<>();
        // The server takes the refund id under the key orderRefundId.
        map.put("orderRefundId", refundId);
        Api.getApiService().withdrawApplication(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(a()) {
                    @Override
                    protected void onResult(BaseResponse data) {
                        // Only a true payload counts as success. False or null shows nothing and
                        // posts no refresh event.
                        if(data.getData() != null && (boolean)data.getData()){
                            ToastUtils.showShortSafe(data.getMsg());
                            //售后列表
                            BusProvider.getBus().post(new RefreshRefundListEvent());
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });

    }
}
