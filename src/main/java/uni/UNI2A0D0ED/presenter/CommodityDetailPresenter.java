/*
 * Drives the commodity detail screen: each public method sends one request through the shared
 * ApiService, composes it with the API transformer, the scheduler and the view's lifecycle
 * binding, and hands the result to a setter on CommodityDetailActivity. The detail, favorite and
 * comment requests all send shopSpuId, so setShopSpuId has to be called before them. A successful
 * detail load stores spuId and chains into the limit-number, coupon and promotion requests, and
 * receiveByCoupon later reuses that spuId. Whether a token is stored decides between the login and
 * anonymous endpoints for the detail, coupon and comment requests.
 */
package uni.UNI2A0D0ED.presenter;

import android.content.Intent;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.CartEntity;
import uni.UNI2A0D0ED.entity.CommodityCouponLoginedEntity;
import uni.UNI2A0D0ED.entity.CommodityDetailEntity;
import uni.UNI2A0D0ED.entity.CommodityLimitNumberEntry;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.entity.DetailCommentListEntity;
import uni.UNI2A0D0ED.entity.PromotionEntity;
import uni.UNI2A0D0ED.entity.ShareInfoEntity;
import uni.UNI2A0D0ED.entity.StockItemEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiParamsBuilder;
import uni.UNI2A0D0ED.net.ApiService;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ShareUtil;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.dialogs.JoinAgglomerateDialog;

public class CommodityDetailPresenter extends XPresent<CommodityDetailActivity> {
    /**
     * Shop-level product key set through setShopSpuId and sent by the detail, favorite and comment
     * requests. It stays null until it is set.
     */
    private String shopSpuId;
    public int skuIndex = -1;
    /**
     * Set only by a successful detail load and read again by receiveByCoupon, so a coupon claim
     * refreshes correctly only after the detail has loaded.
     */
    private String spuId;

    /**
     * The loading flag goes straight to ApiSubscriber. An empty or missing token picks the
     * anonymous endpoint, and any non-empty token picks the login endpoint. onResult reads
     * getData().getSpuBase() directly, so it expects both the data and spuBase to be present.
     */
    public void getDetailData(boolean loading) {
        ApiService apiService = Api.getApiService();
        // logged-in users get the detail from the login endpoint
        (TextUtils.isEmpty(SPUtils.getInstance().getToken()) ? apiService.prodMobileDetailByAll(shopSpuId)
                : apiService.prodMobileDetailByAllByLogin(shopSpuId)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<CommodityDetailEntity>>(getV(), loading) {
                    @Override
                    protected void onResult(BaseResponse<CommodityDetailEntity> response) {
                        getV().setDetail(response.getData());
                        // The limit lookup takes a list, so the single spuNum is wrapped in a
                        // one-element list.
                        List<String> list = new ArrayList<>();
                        list.add(response.getData().getSpuBase().getSpuNum());
                        getLimitNumber(list);
                        // Kept in the field before the coupon request so that a later
                        // receiveByCoupon reloads coupons for the same product. Coupons and
                        // promotions are keyed by spuId, while the detail itself was fetched by
                        // shopSpuId.
                        spuId = response.getData().getSpuBase().getSpuId();
                        getCouponInfo(spuId);
                        getPromotionInfo(response.getData().getSpuBase().getSpuId());
                    }

                    @Override
                    protected void onFail(String code, String errMsg) {

                    }


                });
    }

    /**
     * The cart badge gets skuCount when the response carries data and 0 otherwise, so an empty
     * response resets the count instead of keeping the old value. The false flag is passed to
     * ApiSubscriber as the loading argument.
     */
    public void getCartList() {
        Api.getApiService().getCartList().compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<CartEntity>>(getV(), false) {
                    @Override
                    protected void onResult(BaseResponse<CartEntity> response) {
                        if (response.getData() != null) {
                            getV().setCartNum(response.getData().getSkuCount());
                        } else {
                            getV().setCartNum(0);
                        }
                    }

                    @Override
                    protected void onFail(String code, String errMsg) {

                    }
                });
    }

    /**
     * The two branches return different shapes. Anonymous users get a list that is passed to
     * setCouponInfo, and logged-in users get a single entity that goes to setCouponInfoLogined.
     * Both the detail load and a successful claim call this method.
     */
    public void getCouponInfo(String spuId) {
        if (TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
            Api.getApiService().getCouponInfoByProdId(spuId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse<List<CouponInfoEntity>>>(getV(), false) {
                        @Override
                        protected void onResult(BaseResponse<List<CouponInfoEntity>> response) {
                            getV().setCouponInfo(response.getData());
                        }

                        @Override
                        protected void onFail(String code, String errMsg) {

                        }
                    });
        } else {
            Api.getApiService().getCouponInfoByProdIdLogined(spuId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse<CommodityCouponLoginedEntity>>(getV(), false) {

                        @Override
                        protected void onResult(BaseResponse<CommodityCouponLoginedEntity> response) {
                            // A null payload leaves the coupon section as it was instead of
                            // passing null to the view.
                            if (response.getData() == null) {
                                return;
                            }
                            getV().setCouponInfoLogined(response.getData());
                        }

                        @Override
                        protected void onFail(String code, String errMsg) {

                        }
                    });
        }

    }


    /**
     * shopSpuId is sent in a map body. On success the view is marked as a favorite and a fixed
     * toast text is shown.
     */
    public void saveFavorite() {
        Map<String, Object> param = new HashMap<>();
        param.put("shopSpuId", shopSpuId);
        Api.getApiService().saveFavorite(param).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onResult(BaseResponse response) {
                        getV().setFavorite(true);
                        ToastUtils.showShortSafe("收藏成功");
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {

                    }
                });
    }

    /**
     * Uses the same map as saveFavorite. On success the view is unmarked, and the toast shows the
     * server's own message instead of a fixed text.
     */
    public void deleteFavorite() {
        Map<String, Object> param = new HashMap<>();
        param.put("shopSpuId", shopSpuId);
        Api.getApiService().deleteFavorite(param).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onResult(BaseResponse response) {
                        getV().setFavorite(false);
                        ToastUtils.showShortSafe(response.getMsg());
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {

                    }
                });
    }


    /**
     * The untyped response data is cast to Boolean, so this expects the server to return a boolean
     * payload for the favorite state.
     */
    public void checkFavorite() {
        Api.getApiService().checkFavorite(shopSpuId).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onResult(BaseResponse response) {
                        getV().setFavorite((Boolean) response.getData());
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {

                    }
                });
    }

    /**
     * shopSpuId is sent under the key busItemId. The login and anonymous endpoints are handled the
     * same way: the list reaches the view only when it is non-empty, so an empty result leaves any
     * comments shown earlier in place. getData() is read without a check, so both branches expect
     * a data object.
     */
    public void getUserEvaluateList() {
        Map<String, Object> param = new HashMap<>();
        param.put("busItemId", shopSpuId);
        if (!TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
            Api.getApiService().getUserEvaluateList(param).compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse<DetailCommentListEntity>>(getV(), false) {
                        @Override
                        protected void onResult(BaseResponse<DetailCommentListEntity> response) {
                            if (!ListUtil.isEmpty(response.getData().getList())) {
                                getV().setCommentList(response.getData().getList());
                            }

                        }

                        @Override
                        protected void onFail(String errCode, String errMsg) {

                        }
                    });
        } else {
            Api.getApiService().getUserEvaluateListForWhite(param).compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse<DetailCommentListEntity>>(getV(), false) {
                        @Override
                        protected void onResult(BaseResponse<DetailCommentListEntity> response) {
                            if (!ListUtil.isEmpty(response.getData().getList())) {
                                getV().setCommentList(response.getData().getList());
                            }

                        }

                        @Override
                        protected void onFail(String errCode, String errMsg) {

                        }
                    });
        }

    }

    /**
     * The request uses the tapped bean's promotionId plus the detail's shopId and spuId. The
     * dialog is built from the returned group-buy record, the spuId, 0L and two fixed label
     * strings. stockItemEntity is read only in the share branch, for its image.
     */
    public void getAgglomerateDetail(CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean bean, CommodityDetailEntity detail, StockItemEntity stockItemEntity) {
        Map<String, Object> param = new HashMap<>();
        param.put("promotionId", bean.getPromotionId());
        param.put("shopId", detail.getSpuBase().getShopId());
        param.put("spuId", detail.getSpuBase().getSpuId());
        Api.getApiService().getAgglomerateDetail(param).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean> response) {
                        CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean respVo = response.getData();
                        new XPopup.Builder(getV())
                                .asCustom(new JoinAgglomerateDialog(getV(), detail.getSpuBase().getSpuId(), response.getData(), 0L, "火热拼团中", "邀请好友拼团", new JoinAgglomerateDialog.ConfirmClick() {
                                    @Override
                                    public void onConfirmClick(JoinAgglomerateDialog dialog, int type) {
                                        // 0: back to category, 1: share, 2/3: open the commodity detail
                                        switch (type) {
                                            case 0:
                                                // The FLAG_ACTIVITY_CLEAR_TOP flag removes the
                                                // activities above MainActivity, and toCategory=true
                                                // is passed along as an extra.
                                                Router.newIntent(getV()).to(MainActivity.class).putBoolean("toCategory", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
                                                break;
                                            case 1:
                                                ShareInfoEntity entity = new ShareInfoEntity();
                                                // The image is set only when it is non-empty;
                                                // otherwise the share entity is left without one.
                                                if (!TextUtils.isEmpty(stockItemEntity.getCommodityImg())) {
                                                    entity.setImgurl(stockItemEntity.getCommodityImg());
                                                }
                                                // This local shadows the method's bean. The share
                                                // text follows the SKU currently selected in the
                                                // view (selectedPosition), which must be a valid index
                                                // into the client SKU list. When that list is empty,
                                                // it falls back to the default SKU.
                                                CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean bean = null;
                                                if (!ListUtil.isEmpty(detail.getClientSkuCodeResult().getClientSkuList())) {
                                                    bean = detail.getClientSkuCodeResult().getClientSkuList().get(getV().selectedPosition).getAgglomerateProdVo();
                                                } else if (detail.getClientSkuCodeResult().getDefaultClientSku() != null) {
                                                    bean = detail.getClientSkuCodeResult().getDefaultClientSku().getAgglomerateProdVo();
                                                }
                                                if (bean != null) {
                                                    // The title joins the remaining member count lackNum
                                                    // from the response, the sale price of the selected
                                                    // SKU's group-buy bean and the product name.
                                                    entity.setTitle("【仅剩" + respVo.getLackNum() + "人】" + bean.getSalePrice() + "元拼团购买" + detail.getSpuBase().getSpuName());
                                                    entity.setDescription("我已下单，快来和我一起拼团购买吧");
                                                    // The share URL carries the promotion, shop, spu,
                                                    // group, creator and SKU ids. The SKU id is taken
                                                    // from element 0 of detailRespVos, so that list must
                                                    // not be empty.
                                                    entity.setUrl("https://app.mall.example/collageDetail?flag=1&promotionId=" + bean.getPromotionId() + "&shopId=" + response.getData().getShopId() + "&spuId=" + detail.getSpuBase().getSpuId() + "&agglomerateId=" + response.getData().getAgglomerateId() + "&createId=" + response.getData().getCreateId() + "&skuId=" + response.getData().getDetailRespVos().get(0).getSkuId());
                                                    ShareUtil.showShareDialog(getV(), entity);
                                                } else {
                                                    ToastUtils.showShortSafe("拼团信息错误");
                                                }
                                                break;
                                            // Types 2 and 3 both open the detail screen for the
                                            // shopSpuId returned with the group-buy record.
                                            case 2:
                                                Router.newIntent(getV()).to(CommodityDetailActivity.class).putString("shopSpuId", response.getData().getShopSpuId()).launch();
                                                break;
                                            case 3:
                                                Router.newIntent(getV()).to(CommodityDetailActivity.class).putString("shopSpuId", response.getData().getShopSpuId()).launch();

                                                break;
                                        }
                                        // Runs after every branch, including any type the switch
                                        // does not list, so a confirm click always closes the
                                        // dialog.
                                        dialog.dismiss();
                                    }
                                })).show();
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {

                    }
                });
    }

    /**
     * ApiParamsBuilder.buildCommodityLimit shapes the request map from the list. The returned list
     * is handed to setLimitEntry unchanged.
     */
    public void getLimitNumber(List<String> list) {
        Map<String, Object> params = ApiParamsBuilder.buildCommodityLimit(list);
        Api.getApiService().getLimitNumber(params).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<CommodityLimitNumberEntry>>>(getV(), false) {
                    @Override
                    protected void onResult(BaseResponse<List<CommodityLimitNumberEntry>> response) {
                        getV().setLimitEntry(response.getData());
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {
                    }
                });

    }


    /**
     * Private and reached only from a successful detail load, with that load's spuId.
     */
    private void getPromotionInfo(String spuId) {
        Api.getApiService().getPromotionInfoByProductId(spuId).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<PromotionEntity>>>(getV(), false) {
                    @Override
                    protected void onResult(BaseResponse<List<PromotionEntity>> response) {
                        getV().setPromotion(response.getData());
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {

                    }
                });
    }


    /**
     * After a successful claim, coupons are reloaded with the spuId remembered from the detail,
     * not with couponInfoId, so the view shows the claimed state.
     */
    public void receiveByCoupon(String couponInfoId) {
        // The claim goes by couponInfoId. The refresh that follows goes through getCouponInfo, so
        // it uses the endpoint that matches the current login state.
        Api.getApiService().receiveByCoupon(couponInfoId).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onResult(BaseResponse response) {
                        ToastUtils.showShortSafe("领取成功");
                        getCouponInfo(spuId);
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {

                    }
                });
    }


    /**
     * quantity is sent as num, alongside the SKU and SPU ids. The untyped payload is cast to
     * Boolean and passed to setUseCouponToBuy.
     */
    public void isAvailableCouponBySkuCondition(int quantity, String skuId, String spuId) {
        Map<String, Object> params = new HashMap<>();
        params.put("num", quantity);
        params.put("skuId", skuId);
        params.put("spuId", spuId);
        Api.getApiService().isAvailableCouponBySkuCondition(params).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV(), false) {
                    @Override
                    protected void onResult(BaseResponse response) {
                        getV().setUseCouponToBuy((Boolean) response.getData());
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {

                    }
                });
    }

    public void setShopSpuId(String shopSpuId) {
        this.shopSpuId = shopSpuId;
    }

}
