/*
 * Backs the order detail screen. It loads the order and its logistics and runs the order actions:
 * cancel, delete, confirm receipt and invoice request. It also checks whether a refund may start,
 * checks large payments before paying, offers a group-buy share while members are missing, and
 * re-adds an order's items to the cart. Each request goes through the API transformer, the
 * scheduler and the lifecycle binding before an ApiSubscriber with an empty onFail handles the
 * result. Successful actions post RefreshOrderListEvent(0), and a successful delete also closes
 * the screen.
 */
package uni.UNI2A0D0ED.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.CommodityDetailEntity;
import uni.UNI2A0D0ED.entity.ExpressEntity;
import uni.UNI2A0D0ED.entity.OrderDetailEntity;
import uni.UNI2A0D0ED.entity.OrderEntity;
import uni.UNI2A0D0ED.entity.OrderPrincePreCheckResultEntry;
import uni.UNI2A0D0ED.entity.ShareInfoEntity;
import uni.UNI2A0D0ED.event.RefreshCartEvent;
import uni.UNI2A0D0ED.event.RefreshOrderListEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.home.CartActivity;
import uni.UNI2A0D0ED.ui.order.ApplyForRefundActivity;
import uni.UNI2A0D0ED.ui.order.OrderDetailActivity;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.ShareUtil;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 * Presenter for one order's detail screen: the same order actions as OrderListPresenter, for the
 * order the activity shows. After an action the detail is reloaded and the lists are told to
 * refresh.
 */
public class OrderDetailPresenter extends XPresent<OrderDetailActivity> {

    public void getDetailData() {
        // The order id is read from the activity at call time, so it must be set before this runs.
        Api.getApiService().getOrderDetail(getV().getOrderId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<OrderDetailEntity>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<OrderDetailEntity> data) {
                        // A null payload leaves the screen as it was instead of clearing it.
                        if (data.getData() != null) {
                            getV().setDetailData(data.getData());
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });
    }

    /**
     * 物流信息
     */
    public void getExpressData(String orderId) {
        Map<String, Object> map = new HashMap<>();
        // This endpoint takes the id under orderNo, while the other order calls here use orderId.
        map.put("orderNo", orderId);
        Api.getApiService().getLogisticsInfo(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<ExpressEntity>>>(getV(), false) {
                    @Override
                    protected void onResult(BaseResponse<List<ExpressEntity>> data) {
                        // Unlike the detail call, this passes a null list through to the view.
                        getV().setExpressData(data.getData());
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });
    }

    /**
     * 取消订单
     */
    public void cancelOrder() {
        // The fixed toast text replaces whatever message the server returns.
        orderAction(Api.getApiService().cancelOrder(orderIdMap()), "订单已取消");
    }

    /**
     * 删除订单：成功后关闭详情
     */
    public void deleteOrder() {
        Api.getApiService().deleteOrder(orderIdMap())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onResult(BaseResponse data) {
                        ToastUtils.showShortSafe("删除成功");
                        // The list refresh is posted before finish, so the order lists update even
                        // though this screen closes.
                        BusProvider.getBus().post(new RefreshOrderListEvent(0));
                        getV().finish();
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });
    }

    /**
     * 确认收货
     */
    public void confirmReceipt(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // A null toast makes orderAction show the server's own msg instead.
        orderAction(Api.getApiService().confirmReceipt(map), null);
    }

    /**
     * 申请开具发票
     */
    public void applyOrderInvoice(JSONObject params) {
        // The caller builds the invoice JSON, and it is sent as given.
        orderAction(Api.getApiService().applyOrderInvoice(params), "申请已提交");
    }

    private Map<String, Object> orderIdMap() {
        Map<String, Object> map = new HashMap<>();
        // The id comes from the activity each time, so cancel and delete always act on the order
        // currently shown.
        map.put("orderId", getV().getOrderId());
        return map;
    }

    /**
     * Runs one order action; on success shows the toast (the server's msg when null) and reloads
     * the detail, and the order lists refresh too.
     */
    private void orderAction(io.reactivex.Flowable<? extends BaseResponse> request, String toast) {
        // onResult only shows the toast and posts RefreshOrderListEvent(0), the same event value
        // that deleteOrder posts.
        request.compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onResult(BaseResponse data) {
                        // For example, cancelOrder passes 订单已取消, which is shown as is.
                        // confirmReceipt passes null, so data.getMsg() is shown instead.
                        ToastUtils.showShortSafe(toast == null ? data.getMsg() : toast);
                        BusProvider.getBus().post(new RefreshOrderListEvent(0));
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });
    }

    public void checkRefund(OrderEntity.OrderItemsAllBean.OmsOrderItemsBean orderItem, String shopId, String shopPhone) {
        // An item without a sub-order id gets an error toast and sends no request.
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
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onResult(BaseResponse data) {
                        // The server answers with a Boolean. True opens the refund form with the
                        // item, the activity's orderStatus, the shop id and the phone. False or
                        // null shows the server's message instead.
                        if (data.getData() != null && (boolean) data.getData()) {
                            Router.newIntent(getV())
                                    .to(ApplyForRefundActivity.class)
                                    .putSerializable("item", orderItem)
                                    .putString("orderStatus", getV().orderStatus)
                                    .putString("shopId", shopId)
                                    .putString("phone", shopPhone).launch();
                        } else {
                            ToastUtils.showShortSafe(data.getMsg());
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
    public void pricePreCheck(OrderDetailEntity item) {
        Map<String, Object> map = new HashMap<>();
        // bizId is sent as the literal B02. The pay price goes as a two-decimal string made by
        // DoubleUtils.
        map.put("bizId", "B02");
        map.put("orderPayPrice", DoubleUtils.changeDoubleToTwoString(item.getOrderPayPrice()));
        Api.getApiService().orderPrincePreCheck(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<OrderPrincePreCheckResultEntry>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<OrderPrincePreCheckResultEntry> data) {
                        OrderPrincePreCheckResultEntry detail = data.getData();
                        // There are three outcomes. No data shows the server's message. A result
                        // that needs no confirmation continues payment at once. Otherwise the
                        // server's popup text is shown for the user to confirm.
                        if (detail == null) {
                            ToastUtils.showShortSafe(data.getMsg());
                        } else if (!detail.isNeedLargePayConfirm()) {
                            getV().continuePay();
                        } else {
                            getV().showLargePayConfirm(detail.getPopupContent());
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });
    }

    /**
     * 拼团详情：还差人时弹出分享
     */
    public void getAgglomerateDetail(OrderDetailEntity entity) {
        Map<String, Object> map = new HashMap<>();
        // The order must carry group-buy data and at least one shop and one item; only the first
        // shop and the first item are used.
        map.put("promotionId", entity.getAgglomerateRespVo().getPromotionId());
        map.put("shopId", entity.getOmsOrderShops().get(0).getShopId());
        map.put("spuId", entity.getOmsOrderItems().get(0).getSpuId());
        Api.getApiService().getAgglomerateDetail(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean> data) {
                        CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean agglomerateData = data.getData();
                        // Nothing is shared when no member is missing. A lack count below 1, for
                        // example 0, returns early.
                        if (agglomerateData == null || agglomerateData.getLackNum() < 1) {
                            return;
                        }
                        OrderEntity.OrderItemsAllBean.OmsOrderItemsBean item = entity.getOmsOrderItems().get(0);
                        ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
                        // The image is set only when the item has one; otherwise it stays unset on
                        // the share entity.
                        if (!TextUtils.isEmpty(item.getImgUrl())) {
                            shareInfoEntity.setImgurl(item.getImgUrl());
                        }
                        // For example, 2 missing members, a price of 9.9 and product X give the
                        // title 【仅剩2人】9.9元拼团购买X.
                        shareInfoEntity.setTitle("【仅剩" + agglomerateData.getLackNum() + "人】" + item.getSalePrice() + "元拼团购买" + item.getSpuName());
                        shareInfoEntity.setDescription("我已下单，快来和我一起拼团购买吧");
                        // The link carries the group's promotion, shop, agglomerate and creator
                        // ids plus the item's spu id. skuId is appended only when the group lists
                        // at least one detail, and then the first detail's sku is used.
                        shareInfoEntity.setUrl("https://app.shop.example/collageDetail?flag=1"
                                + "&promotionId=" + agglomerateData.getPromotionId()
                                + "&shopId=" + agglomerateData.getShopId()
                                + "&spuId=" + item.getSpuId()
                                + "&agglomerateId=" + agglomerateData.getAgglomerateId()
                                + "&createId=" + agglomerateData.getCreateId()
                                + (ListUtil.isEmpty(agglomerateData.getDetailRespVos()) ? "" : "&skuId=" + agglomerateData.getDetailRespVos().get(0).getSkuId()));
                        ShareUtil.showShareDialog(getV(), shareInfoEntity, agglomerateData);
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });
    }

    /**
     * 再次购买：加入购物车后打开购物车
     */
    public void addCartList(List<OrderEntity.OrderItemsAllBean.OmsOrderItemsBean> items) {
        JSONArray jsonArray = new JSONArray();
        for (OrderEntity.OrderItemsAllBean.OmsOrderItemsBean item : items) {
            // Items whose promotionType is 2 are left out. Every other item goes back with its
            // bought quantity and sku id.
            if (!"2".equals(item.getPromotionType())) {
                JSONObject object = new JSONObject();
                object.put("num", item.getBuyQuantity());
                object.put("skuId", item.getSkuId());
                jsonArray.add(object);
            }
        }
        // An order whose items all have that type sends an empty array.
        Api.getApiService().addCartList(jsonArray)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onResult(BaseResponse data) {
                        // The cart refresh is posted before the cart screen opens, so cart pages
                        // that are already open reload too.
                        BusProvider.getBus().post(new RefreshCartEvent());
                        Router.newIntent(getV()).to(CartActivity.class).launch();
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });
    }
}
