/*
 * Backs the payment-success screen. It loads recommended goods, loads the paid order's detail and,
 * for a group-buy order, polls the group detail until it arrives, then opens a share dialog
 * inviting others to join. It also requests a promotion popup for the order amount. The public
 * active flag is checked before every request and every delayed retry, so clearing it stops the
 * retry loop and drops group results that arrive afterwards.
 */
package uni.UNI2A0D0ED.presenter;

import android.os.Handler;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.adapter.CommodityGridAdapter;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.CommodityDetailEntity;
import uni.UNI2A0D0ED.entity.CommodityListEntity;
import uni.UNI2A0D0ED.entity.InsertSelectiveEntity;
import uni.UNI2A0D0ED.entity.OrderDetailEntity;
import uni.UNI2A0D0ED.entity.ShareInfoEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.order.PaySuccessActivity;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.ShareUtil;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class PaySuccessPresenter extends XPresent<PaySuccessActivity> {

    /**
     * Set true once a group detail response arrives while active, even when its payload is null or
     * no more members are needed.
     */
    public boolean agglomerateLoaded = false;
    /**
     * Assigned only for group-buy orders; it stays null otherwise.
     */
    public OrderDetailEntity orderDetail;
    /**
     * While false, every method returns before sending a request, and pending delayed calls do
     * nothing.
     */
    public boolean active = true;


    /**
     * Fetches up to 100 recommended goods in a single page (page 1, isRecommend "1") and hands the
     * list to the view.
     */
    public void getCommodityList() {
        if (!active) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bizId", "B02");
        paramsMap.put("pageNum", 1);
        paramsMap.put("pageSize", 100);
        paramsMap.put("isRecommend", "1");//查询推荐商品
        Api.getApiService().queryCommodityList(paramsMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<CommodityListEntity>>(a()) {
                    @Override
                    protected void onResult(BaseResponse<CommodityListEntity> data) {
                        a().setRecommendList(data.getData().getList());
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });
    }


    public void getDetailData(String orderId) {
        if (!active) {
            return;
        }
        Api.getApiService().getOrderDetail(orderId).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<OrderDetailEntity>>(a(), false) {
                    @Override
                    protected void onResult(BaseResponse<OrderDetailEntity> data) {
                        // A group object with a non-empty promotionId marks a group-buy order. Any
                        // other order needs no further request.
                        if (data.getData().getAgglomerateRespVo() != null &&
                                !TextUtils.isEmpty(data.getData().getAgglomerateRespVo().getPromotionId())) {
                            //拼团订单
                            orderDetail = data.getData();
                            // Waits 1500 ms before the first group query and checks active again
                            // when the delay ends, because it may have been cleared in the
                            // meantime.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!active) {
                                        return;
                                    }
                                    getAgglomerateDetail(orderDetail);
                                }
                            }, 1500);
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });
    }

    /**
     * 查询拼团详情
     *
     * @param entity 订单明细
     */
    public void getAgglomerateDetail(OrderDetailEntity entity) {
        if (!active) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Reads the first shop and the first order item, so the entity needs at least one of each.
        map.put("promotionId", entity.getAgglomerateRespVo().getPromotionId());
        map.put("shopId", entity.getOmsOrderShops().get(0).getShopId());
        map.put("spuId", entity.getOmsOrderItems().get(0).getSpuId());
        // createId is sent only when the view holds a non-empty value.
        if (!TextUtils.isEmpty(a().createId)) {
            map.put("createId", a().createId);
        }
        Api.getApiService().getAgglomerateDetail(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean>>(a()
                        , false) {
                    @Override
                    protected void onResult(BaseResponse<CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean> data) {
                        if (!active) {
                            return;
                        }
                        agglomerateLoaded = true;

                        CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean agglomerateData =
                                data.getData();
                        if (agglomerateData == null) {
                            return;
                        }

                        // A lackNum below 1 means no more members are needed, so no share dialog
                        // is shown.
                        if (agglomerateData.getLackNum() < 1) {
                            return;
                        }

                        ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
                        if (!ListUtil.isEmpty(entity.getOmsOrderItems()) &&
                                !TextUtils.isEmpty(entity.getOmsOrderItems().get(0).getImgUrl()))
                            shareInfoEntity.setImgurl(entity.getOmsOrderItems().get(0).getImgUrl());
                        // The title combines the missing count, the first item's sale price and
                        // its spu name. Example: lackNum 2 and price 9.9 give a title starting
                        // 【仅剩2人】9.9元拼团购买.
                        shareInfoEntity.setTitle("【仅剩"+agglomerateData.getLackNum()+"人】"+entity.getOmsOrderItems().get(0).getSalePrice() +
                                "元拼团购买" + entity.getOmsOrderItems().get(0).getSpuName());
                        shareInfoEntity.setDescription("我已下单，快来和我一起拼团购买吧");
                        // The link carries the promotion, shop, spu, group, creator and sku ids.
                        // The sku comes from getDetailRespVos().get(0), so the response needs at
                        // least one detail entry.
                        shareInfoEntity.setUrl("https://app.shop.example/collageDetail?flag=1" +
                                "&promotionId=" + data.getData().getPromotionId()
                                + "&shopId=" + data.getData().getShopId()
                                + "&spuId=" + entity.getOmsOrderItems().get(0).getSpuId()
                                + "&agglomerateId=" + data.getData().getAgglomerateId()
                                + "&createId=" + data.getData().getCreateId()
                                + "&skuId=" + data.getData().getDetailRespVos().get(0).getSkuId());

                        ShareUtil.showShareDialog(a(),shareInfoEntity,agglomerateData);
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {
                        // Every failure schedules another query after 1000 ms, repeating with no
                        // attempt limit for as long as active stays true. Any current toast is
                        // cancelled first.
                        ToastUtils.cancel();
                        if (!active) {
                            return;
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (active) {
                                    getAgglomerateDetail(entity);
                                }
                            }
                        }, 1000);
                    }
                });
    }

    public void setAdapters(CommodityGridAdapter commodityGridAdapter) {

    }

    /**
     * 运营弹框
     * @param totalOrderAmount 总金额
     */
    public void insertSelective(double totalOrderAmount) {

        if(!active){
            return;
        }
        // Sends the amount with type "2". Whatever payload comes back, including null, goes
        // straight to showPromotionDialog.
        Map<String, Object> map = new HashMap<>();
        map.put("orderAmount",totalOrderAmount);
        map.put("type","2");
        Api.getApiService().insertSelective(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<InsertSelectiveEntity>>(a(),false) {
                    @Override
                    protected void onResult(BaseResponse<InsertSelectiveEntity> data) {
                        a().showPromotionDialog(data.getData());
                    }
                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });
    }
}
