/*
 * Drives the order list screen. It pages order data from the API into the adapter given to
 * setListAdapter, and it runs the per-order actions: cancel, delete, confirm receipt, refund
 * check, invoice request, large-payment check and re-adding items to the cart. Every request goes
 * through the same chain of API transformer, scheduler and view-lifecycle binding, and its outcome
 * arrives in the ApiSubscriber callbacks. Cancel, delete, confirm receipt and an accepted invoice
 * request all reload from the first page, so they share pageNum and lastPage with loadData.
 * setListAdapter must be called before any list result arrives, because onResult writes straight
 * into that adapter.
 */
package uni.UNI2A0D0ED.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI2A0D0ED.adapter.OrderListAdapter;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.OrderEntity;
import uni.UNI2A0D0ED.entity.OrderListEntity;
import uni.UNI2A0D0ED.entity.OrderPrincePreCheckResultEntry;
import uni.UNI2A0D0ED.event.RefreshCartEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.home.CartActivity;
import uni.UNI2A0D0ED.ui.order.ApplyForRefundActivity;
import uni.UNI2A0D0ED.ui.order.OrderListActivity;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

public class OrderListPresenter extends XPresent<OrderListActivity> {

    /**
     * Receives each accepted page. It stays null until setListAdapter is called, and loadData's
     * callback dereferences it.
     */
    private OrderListAdapter orderAdapter;

    /**
     * The next page to request, counted from 1. A refresh resets it to 1, and it advances only
     * after a page's result is accepted.
     */
    public int pageNum = 1;
    /**
     * Last page number from the latest accepted response. Once pageNum is greater than lastPage,
     * every page has been loaded.
     */
    public int lastPage = 1;
    private int pageSize = 10;


    /**
     * Requests page pageNum, or page 1 when refresh is true, filtered by the view's current order
     * status. On success it appends the rows and advances pageNum. On failure nothing changes, so
     * the next call asks for the same page again.
     */
    public void loadData(boolean refresh) {
        if (refresh) {
            pageNum = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        // Captures the page this request asked for, so the callback can tell whether a refresh has
        // reset pageNum since. Example: page 3 is in flight and a refresh sets pageNum to 1. When
        // page 3 returns, 3 != 1, so it is dropped rather than appended to the fresh list.
        final int requestedPage = pageNum;
        map.put("pageSize", pageSize);
        map.put("orderStatus", a().getOrderStatus());
        Api.getApiService().getOrderList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<OrderListEntity>>(a()) {
                    @Override
                    protected void onResult(BaseResponse<OrderListEntity> data) {
                        // A stale response leaves lastPage, pageNum and the adapter untouched.
                        if (requestedPage != pageNum) {
                            return;
                        }
                        lastPage = data.getData().getLastPage();
                        // pageNum advances only when a page is accepted, which also removes
                        // duplicate loads. Example: with pageNum 2, two quick calls both ask for
                        // page 2. The first result moves pageNum to 3, so the second fails the
                        // check above and is discarded.
                        pageNum++;
                        // The old rows are cleared only when the first page of a refresh arrives,
                        // so they stay visible while the reload is in flight.
                        if (refresh) {
                            orderAdapter.getData().clear();
                        }
                        orderAdapter.addData(data.getData().getList());
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });
    }

    public void setListAdapter(OrderListAdapter orderAdapter) {
        this.orderAdapter = orderAdapter;
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        Api.getApiService().cancelOrder(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(a()) {
                    @Override
                    protected void onResult(BaseResponse data) {
                        ToastUtils.showShortSafe("订单已取消");
                        // Reloads from page 1 so the list reflects the change. This discards every
                        // page loaded so far.
                        loadData(true);
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });

    }


    /**
     * 删除订单
     *
     * @param orderId orderId
     */
    public void deleteOrder(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        Api.getApiService().deleteOrder(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(a()) {
                    @Override
                    protected void onResult(BaseResponse data) {
                        ToastUtils.showShortSafe("删除成功");
                        // The deleted row is removed only by this full reload; nothing is taken
                        // out of the adapter directly.
                        loadData(true);
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });

    }

    /**
     * 确认收货
     *
     * @param orderId orderId
     */
    public void confirmReceipt(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        Api.getApiService().confirmReceipt(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(a()) {
                    @Override
                    protected void onResult(BaseResponse data) {
                        // Shows the server's own message instead of a fixed text, then reloads
                        // from page 1.
                        ToastUtils.showShortSafe(data.getMsg());
                        loadData(true);
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });

    }

    /**
     * Asks the server whether a refund may be created for this item. If so, it opens the refund
     * form with the item plus the given order status, shop id and shop phone. An item without a
     * product-order id stops here with a data-error toast, and no request is sent.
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
                        // The response is untyped, so the payload is cast to boolean. True opens
                        // the refund form; false or null shows the server message instead.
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
                        // A failure whose message contains the not-yet-grouped phrase is shown in
                        // a modal hint dialog with only a confirm button, after any current toast
                        // is cancelled. Other failures get no handling here.
                        if(msg.contains("未成团")){
                            ToastUtils.cancel();
                            new XPopup.Builder(a())
                                    .asCustom(new CommonHintDialog.Builder(a())
                                            .setTitle("温馨提示")
                                            .setMessage(msg)
                                            .setNegativeBtnShow(false)
                                            .setPositiveButton("确定")
                                            .create()
                                    ).show();
                        }
                    }
                });

    }

    /**
     * 申请开具发票
     */
    public void applyOrderInvoice(JSONObject params) {

        // The caller's params are sent unchanged. Only a true payload triggers a reload from page
        // 1; false or null leaves the list as it is.
        Api.getApiService().applyOrderInvoice(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(a()) {
                    @Override
                    protected void onResult(BaseResponse data) {
                        if(data.getData() != null && (boolean)data.getData()){
                            loadData(true);
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });

    }

    /**
     * 大额支付风险检测
     */
    public void pricePreCheck(int payType, OrderEntity item) {
        // Sends the order's pay price, formatted by DoubleUtils.changeDoubleToTwoString, with a
        // fixed business id. The reply decides whether the view pays at once or first shows a
        // large-payment confirmation with the server's popup text.
        Map<String, Object> map = new HashMap<>();
        map.put("bizId", "B02");
        map.put("orderPayPrice", DoubleUtils.changeDoubleToTwoString(item.getOrderPayPrice()));
        Api.getApiService().orderPrincePreCheck(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<OrderPrincePreCheckResultEntry>>(a()) {
                    @Override
                    protected void onResult(BaseResponse<OrderPrincePreCheckResultEntry> data) {
                        OrderPrincePreCheckResultEntry detail = data.getData();
                        if (detail != null) {
                            // payType is passed unchanged to both branches, so the view continues
                            // with the same payment type either way.
                            if (!detail.isNeedLargePayConfirm()) {
                                a().continuePay(payType);
                            } else {
                                a().showLargePayConfirm(payType, detail.getPopupContent());
                            }

                        } else {
                            // With no payload, the first non-empty value among errorMsg, message
                            // and msg is shown, in that order. If all three are empty, nothing is
                            // shown and payment does not continue.
                            if (!TextUtils.isEmpty(data.getErrorMsg())) {
                                ToastUtils.showShortSafe(data.getErrorMsg());
                            } else if (!TextUtils.isEmpty(data.getMessage())) {
                                ToastUtils.showShortSafe(data.getMessage());
                            } else if (!TextUtils.isEmpty(data.getMsg())) {
                                ToastUtils.showShortSafe(data.getMsg());
                            }
                        }

                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });
    }


    /**
     * 购物车批量增加指定商品、数量
     */
    @SuppressWarnings("unchecked")
    public void addCartList(List<OrderEntity.OrderItemsAllBean.OmsOrderItemsBean> params) {
        // Builds one {num, skuId} entry per item and skips promotion type "2". If every item is
        // skipped, an empty array is still sent.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < params.size(); i++) {
            // promotionType "2" is not added to the cart
            if (!"2".equals(params.get(i).getPromotionType())) {
                JSONObject object = new JSONObject();
                object.put("num", params.get(i).getBuyQuantity());
                object.put("skuId", params.get(i).getSkuId());
                jsonArray.add(object);
            }
        }

        Api.getApiService().addCartList(jsonArray)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(a()) {
                    @Override
                    protected void onResult(BaseResponse data) {
                        // Both steps run only on success: the RefreshCartEvent lets cart
                        // subscribers reload, and then the cart screen opens.
                        BusProvider.getBus().post(new RefreshCartEvent());
                        Router.newIntent(a()).to(CartActivity.class).launch();
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });

    }
}
