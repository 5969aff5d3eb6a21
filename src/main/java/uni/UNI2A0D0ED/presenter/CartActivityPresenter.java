/*
 * Backs the cart when it is hosted as an activity, implementing the CartPage.Actions the page
 * calls. Each call builds a parameter map and runs it through the shared Api service. The XApi
 * transformer and scheduler are applied, and the request is bound to the activity's lifecycle.
 * Loading the cart feeds the view, then asks for limit numbers of the distinct products in it.
 * Quantity, favorite and cart-line edits report back by posting RefreshCartEvent on the bus.
 * deleteFavorite also clears the row's favorite flag directly.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.CartEntity;
import uni.UNI2A0D0ED.entity.CommodityLimitNumberEntry;
import uni.UNI2A0D0ED.entity.CommodityListEntity;
import uni.UNI2A0D0ED.event.RefreshCartEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiParamsBuilder;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.home.CartActivity;
import uni.UNI2A0D0ED.ui.home.CartPage;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class CartActivityPresenter extends XPresent<CartActivity> implements CartPage.Actions {

    /**
     * Default entry point; loads with the loading indicator shown.
     */
    public void getCartList() {
        getCartList(true);
    }

    /**
     * showLoading is forwarded to ApiSubscriber. Non-null data goes to the view first and then
     * drives requestLimitNumber. Null data clears the view with setData(null), and no limit
     * request is made.
     */
    public void getCartList(boolean showLoading) {
        Api.getApiService().getCartList()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<CartEntity>>(getV(), showLoading) {
                    @Override
                    protected void onFail(String errorCode, String errorMessage) {

                    }

                    @Override
                    protected void onResult(BaseResponse<CartEntity> result) {
                        if (result.getData() != null) {

                            getV().setData(result.getData());

                            requestLimitNumber(result.getData());
                        } else {
                            getV().setData(null);
                        }
                    }
                });
    }

    /**
     * 获取商品列表
     */
    public void getCommodityList() {
        // Fixed query: first page of up to 100 items with bizId B02 and isRecommend 1. The view
        // receives getData().getList().
        Map<String, Object> param = new HashMap<>();
        param.put("bizId", "B02");
        param.put("pageNum", 1);
        param.put("pageSize", 100);
        param.put("isRecommend", "1");
        Api.getApiService().queryCommodityList(param)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<CommodityListEntity>>(getV()) {
                    @Override
                    protected void onFail(String errorCode, String errorMessage) {

                    }

                    @Override
                    protected void onResult(BaseResponse<CommodityListEntity> result) {
                        getV().setCommodityList(result.getData().getList());
                    }
                });
    }

    /**
     * updateCartNum
     *
     * @param num
     * @param shopSkuId
     */
    public void updateNum(int num, final String shopSkuId) {
        // num and shopSkuId go both as call arguments and in the map. Success only posts
        // RefreshCartEvent(false). This activity version builds ApiSubscriber without the loading
        // flag, whereas the fragment presenter passes false.
        Map<String, Object> param = new HashMap<>();
        param.put("num", num);
        param.put("shopSkuId", shopSkuId);
        Api.getApiService()
                .updateCartNum(num, shopSkuId, param)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onFail(String errorCode, String errorMessage) {

                    }

                    @Override
                    protected void onResult(BaseResponse result) {
                        BusProvider.getBus().post(new RefreshCartEvent(false));
                    }
                });

    }

    /**
     * 保存收藏
     *
     * @param shopSpuId
     */
    public void saveFavorite(final int position, final String shopSpuId) {
        // Success posts RefreshCartEvent and shows a fixed success toast instead of the server
        // message; the row at position is not changed here.
        Map<String, Object> param = new HashMap<>();
        param.put("shopSpuId", shopSpuId);
        Api.getApiService().saveFavorite(param)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onFail(String errorCode, String errorMessage) {

                    }

                    @Override
                    protected void onResult(BaseResponse result) {
                        BusProvider.getBus().post(new RefreshCartEvent());
                        ToastUtils.showShortSafe("收藏成功");
                    }
                });
    }

    /**
     * 删除收藏
     *
     * @param shopSpuId
     */
    public void deleteFavorite(final int position, String shopSpuId) {
        // Unlike saveFavorite, success first clears the favorite flag of the row at position, then
        // shows the server's msg and posts RefreshCartEvent.
        Map<String, Object> p = new HashMap<>();
        p.put("shopSpuId", shopSpuId);
        Api.getApiService().deleteFavorite(p)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onFail(String errorCode, String errorMessage) {

                    }

                    @Override
                    protected void onResult(BaseResponse result) {
                        getV().setItemFavorite(position, false);
                        ToastUtils.showShortSafe(result.getMsg());
                        BusProvider.getBus().post(new RefreshCartEvent());
                    }
                });
    }

    /**
     * 删除购物车
     */
    public void deleteCommodity(String shopSkuIds) {
        // shopSkuIds is a single string sent both as an argument and in the map; success shows the
        // server msg and posts RefreshCartEvent.
        Map<String, Object> p = new HashMap<>();
        p.put("shopSkuIds", shopSkuIds);
        Api.getApiService().deleteCart(shopSkuIds, p)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onFail(String errorCode, String errorMessage) {

                    }

                    @Override
                    protected void onResult(BaseResponse result) {
                        ToastUtils.showShortSafe(result.getMsg());
                        BusProvider.getBus().post(new RefreshCartEvent());
                    }
                });
    }

    /**
     * 购物车限量查询
     */
    public void requestLimitNumber(CartEntity cartEntity) {
        // Collects each distinct spuNum in first-seen order and skips shops whose detail list is
        // null or empty. Example: shops holding [spu1, spu2] and [spu2, spu3] give [spu1, spu2,
        // spu3]. When nothing is collected, no request is sent.
        List<CartEntity.ShopListBean> shopList = cartEntity.getShopList();
        if (shopList == null || shopList.isEmpty()) {
            return;
        }
        List<String> params = new ArrayList<>();
        for (CartEntity.ShopListBean shopListBean : shopList) {
            List<CartEntity.ShopListBean.DetailListBean> detailList = shopListBean.getDetailList();
            if (detailList == null || detailList.isEmpty()) {
                continue;
            }
            for (CartEntity.ShopListBean.DetailListBean detailListBean : detailList) {
                if (!params.contains(detailListBean.getSpuNum())) {
                    params.add(detailListBean.getSpuNum());
                }
            }
        }
        if (params.isEmpty()) {
            return;
        }
        // ApiParamsBuilder.buildCommodityLimit turns the spuNum list into the request body.
        Map<String, Object> param = ApiParamsBuilder.buildCommodityLimit(params);
        // Runs with the loading flag false so the cart is not covered again after loading, and the
        // returned list goes straight to setLimitSku.
        Api.getApiService().getLimitNumber(param)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<CommodityLimitNumberEntry>>>(getV(), false) {
                    @Override
                    protected void onFail(String errorCode, String errorMessage) {

                    }

                    @Override
                    protected void onResult(BaseResponse<List<CommodityLimitNumberEntry>> result) {
                        getV().setLimitSku(result.getData());
                    }
                });
    }

}
