/*
 * Runs the add-to-cart and buy-now popup for one commodity. addCart builds the popup and its
 * listener, then loads the commodity detail from the cache or the network, fills the popup and
 * requests the purchase limit. When a popup button is pressed, the listener checks login,
 * quantity, the purchase limit and stock. It then adds the sku to the cart, opens a group-buy
 * dialog or an order, or goes to the order confirmation screen, first collecting coupons when only
 * a coupon applies. The cached detail, selected sku index and count, limit data and promotion
 * flags are fields shared by all these calls; the flags are copied into the popup when it is
 * filled and read again on every button press.
 */
package uni.UNI2A0D0ED.manager;

import android.content.Intent;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
import com.blankj.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.CommodityDetailEntity;
import uni.UNI2A0D0ED.entity.CommodityLimitNumberEntry;
import uni.UNI2A0D0ED.entity.ShareInfoEntity;
import uni.UNI2A0D0ED.entity.StockItemEntity;
import uni.UNI2A0D0ED.event.RefreshCartEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiParamsBuilder;
import uni.UNI2A0D0ED.net.ApiService;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.ui.commodity.ConfirmOrderActivity;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.login.LoginActivity;
import uni.UNI2A0D0ED.ui.order.OrderDetailActivity;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ShareUtil;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.dialogs.JoinAgglomerateDialog;
import uni.UNI2A0D0ED.widget.popupwindow.AddCartPopupWindow;

/**
 * 类说明：购物车管理
 **/
public class AddCartManager {

    /**
     * Cached detail; null makes the next addCart fetch it again. Both fill paths set it before the
     * popup is shown, and every button branch dereferences it.
     */
    private CommodityDetailEntity commodityDetail;
    /**
     * Purchase-limit entries from requestLimit or setLimitData; only the first entry's useBuyNum
     * is consulted.
     */
    private List<CommodityLimitNumberEntry> limitData;
    private AddCartPopupWindow popupWindow;

    /**
     * Index into the client sku list, updated on each selection. It picks the sku whose group-buy,
     * stock and time-limit data are checked, and it is restored onto the popup when it is reopened
     * from the cache.
     */
    public int selectedSkuIndex = 0;
    /**
     * Count last chosen in the popup; a cached reopen turns 0 into 1 before restoring it.
     */
    public int selectedNum = 1;
    /**
     * Copied into the popup each time it is filled.
     */
    private boolean isDetailPage = true;
    private String activityType;
    /**
     * True together with hasAgglomerate and hasTimeActivity both false selects the
     * coupon-collection path before the confirm screen opens.
     */
    private boolean hasCoupon = false;
    private boolean hasAgglomerate;
    private boolean hasTimeActivity;
    /**
     * Forwarded as createId only on the type 2 path, directly or through coupon type 3.
     */
    private String agglomerateCreateId;
    /**
     * Forwarded as promotionId on the same path as agglomerateCreateId.
     */
    private String agglomerateId;

    public static boolean flag = false;

    public AddCartManager() {

    }

    /**
     * Builds a new popup on every call, with keyboard lift and autofocus off, and passes type to
     * the popup. The button listener branches on the type it receives per click, not on this
     * argument.
     */
    public void addCart(BaseActivity activity, String spuId, int type) {
        popupWindow = (AddCartPopupWindow) new XPopup.Builder(activity)
                .moveUpToKeyboard(false)
                .autoFocusEditText(false)
                .asCustom(new AddCartPopupWindow(activity, type));
        // The listener closes over activity and reads the manager's fields at click time, so
        // setters called after addCart still affect button handling.
        popupWindow.setItemSelect(new AddCartPopupWindow.ItemSelect() {
            @Override
            public void onItemSelect(StockItemEntity goodsBean, int selectIndex, int selectNum) {
                // Stored so that later button clicks and a cached reopen use the same sku and
                // count.
                selectedSkuIndex = selectIndex;
                selectedNum = selectNum;
                if (tagSelectListener != null) {
                    // Forwarded only when a listener has been set.
                    tagSelectListener.onTagSelect(selectIndex, goodsBean);
                }
            }

            @Override
            public void onButtonClick(StockItemEntity bean, int type) {
                // An empty token means no login. The login screen opens with isToMain false and
                // the handler stops, leaving the popup open.
                if (TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
                    ToastUtils.showShortSafe("请先登录");

                    Router.newIntent(activity)
                            .to(LoginActivity.class)
                            .putInt("requestCode", 10001)
                            .putBoolean("isToMain", false)
                            .launch();

                    return;
                }

                // Rejects zero or negative counts before any limit or stock check.
                if (bean.getSelectNum() < 1) {
                    ToastUtils.showShortSafe("商品选择数量不正确");
                    return;
                }

                //限制购买
                if (limitData != null && !limitData.isEmpty()) {
                    // The unit count is clamped so values below 2 count as 1 when the total is
                    // multiplied out.
                    int skuUnitNumber = bean.getSkuStorageNum();
                    if (skuUnitNumber <= 1) {
                        skuUnitNumber = 1;
                    }
                    // A null limit is treated as 0, so any positive selection exceeds it.
                    Integer number = limitData.get(0).getUseBuyNum();
                    if (number == null) {
                        number = 0;
                    }
                    // Example: skuStorageNum 6, selectNum 2 and useBuyNum 10 give 12 > 10 and the
                    // first toast, which names the limit. A useBuyNum of 0 or null always exceeds
                    // and gives the second toast.
                    if (skuUnitNumber * bean.getSelectNum() > number) {
                        if (number > 0) {
                            ToastUtils.showShortSafe("抱歉，" + bean.getCommodityName() + "限购" + number + bean.getSkuUnit() + "，请重新选择!");
                        } else {
                            ToastUtils.showShortSafe("抱歉，" + bean.getCommodityName() + "已达购买上限!");
                        }
                        return;
                    }
                }

                // Group-buy info comes from the selected sku in the list. When the list is empty
                // or that sku has none, it falls back to the default sku, and it stays null when
                // neither has any.
                CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean agglomerateProdVoBean = null;
                if (!ListUtil.isEmpty(commodityDetail.getClientSkuCodeResult().getClientSkuList()) && commodityDetail.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getAgglomerateProdVo() != null) {
                    agglomerateProdVoBean = commodityDetail.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getAgglomerateProdVo();

                } else if (commodityDetail.getClientSkuCodeResult().getDefaultClientSku() != null && commodityDetail.getClientSkuCodeResult().getDefaultClientSku().getAgglomerateProdVo() != null) {
                    agglomerateProdVoBean = commodityDetail.getClientSkuCodeResult().getDefaultClientSku().getAgglomerateProdVo();

                }
                // Type 0 adds a plain sku to the cart; a group-buy sku goes to order confirmation
                // instead.
                if (type == 0) {
                    if (agglomerateProdVoBean == null) {
                        // The network call dismisses the popup again on success; the listener
                        // dismisses it at its end regardless.
                        addCart(activity, bean.getSelectNum(), bean.getShopSkuId());
                    } else {
                        // A non-positive end time stops with no message and the popup stays open.
                        if (agglomerateProdVoBean.getEndTime() <= 0) {
                            return;
                        }
                        // Stock is checked against the selected list sku, else the default sku.
                        // When neither has stock detail, no stock check happens.
                        if (!ListUtil.isEmpty(commodityDetail.getClientSkuCodeResult().getClientSkuList()) && commodityDetail.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getStockDetail() != null) {
                            if (commodityDetail.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getStockDetail().getStorageNum() < bean.getSelectNum()) {
                                ToastUtils.showShortSafe("购买数量超过库存数量，请修改");
                                return;
                            }
                        } else {
                            if (commodityDetail.getClientSkuCodeResult().getDefaultClientSku() != null && commodityDetail.getClientSkuCodeResult().getDefaultClientSku().getStockDetail() != null) {
                                if (commodityDetail.getClientSkuCodeResult().getDefaultClientSku().getStockDetail().getStorageNum() < bean.getSelectNum()) {
                                    ToastUtils.showShortSafe("购买数量超过库存数量，请修改");
                                    return;
                                }
                            }
                        }

                        List<StockItemEntity> itemEntities = new ArrayList<>();
                        itemEntities.add(bean);
                        // The coupon path runs only when a coupon exists and no group or time
                        // activity is flagged. That call opens the confirm screen whether
                        // collection succeeds or fails.
                        if (hasCoupon && !hasAgglomerate && !hasTimeActivity) {
                            automaticallyCollectCoupons(activity, bean.getSelectNum(), bean.getSkuId(), commodityDetail.getSpuBase().getSpuId(), 0, itemEntities, false);
                        } else {
                            Router.newIntent(activity)
                                    .to(ConfirmOrderActivity.class)
                                    .putString("itemJsonArrayString", JSON.toJSONString(itemEntities))
                                    .putBoolean("agglomerateOrder", false)
                                    .launch();
                        }
                    }

                } else if (type == 1) {
                    // Type 1 without group-buy info orders directly with agglomerateOrder false,
                    // using coupon type 1 when coupons apply.
                    if (agglomerateProdVoBean == null) {

                        List<StockItemEntity> itemEntities = new ArrayList<>();
                        itemEntities.add(bean);
                        if (hasCoupon && !hasAgglomerate && !hasTimeActivity) {
                            automaticallyCollectCoupons(activity, bean.getSelectNum(), bean.getSkuId(), commodityDetail.getSpuBase().getSpuId(), 1, itemEntities, false);
                        } else {
                            Router.newIntent(activity)
                                    .to(ConfirmOrderActivity.class)
                                    .putString("itemJsonArrayString", JSON.toJSONString(itemEntities))
                                    .putBoolean("agglomerateOrder", false)
                                    .launch();
                        }

                    } else {
                        // Same silent stop as the type 0 group branch when the end time is not
                        // positive.
                        if (agglomerateProdVoBean.getEndTime() <= 0) {
                            return;
                        }
                        // For isCreatGroup "1", a valid group fetches its detail and shows the
                        // join dialog; otherwise the existing order opens by its orderId.
                        String isCreatGroup = agglomerateProdVoBean.getIsCreatGroup();
                        if ("1".equals(isCreatGroup)) {
                            if (agglomerateProdVoBean.isValid()) {
                                getAgglomerateDetail(activity, selectedSkuIndex, agglomerateProdVoBean);
                            } else {
                                Router.newIntent(activity)
                                        .to(OrderDetailActivity.class)
                                        .putString("orderId", agglomerateProdVoBean.getOrderId())
                                        .launch();
                            }
                        } else {
                            // Promotion status "08" shows a toast and stops before any order
                            // screen opens.
                            if ("08".equals(agglomerateProdVoBean.getPromotionStatus())) {
                                ToastUtils.showShortSafe("拼团人数过多，请小休一会再来");
                                return;
                            }
                            // Here isPintuan is true when the sku has no limited-time product. The
                            // selected list sku is checked when the list is non-empty; otherwise
                            // the default sku is checked, and the value is false when there is no
                            // default.
                            boolean isPintuan;
                            if (!ListUtil.isEmpty(commodityDetail.getClientSkuCodeResult().getClientSkuList())) {
                                isPintuan = commodityDetail.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getLimitTimeProdVo() == null;
                            } else {
                                isPintuan = commodityDetail.getClientSkuCodeResult().getDefaultClientSku() != null && commodityDetail.getClientSkuCodeResult().getDefaultClientSku().getLimitTimeProdVo() == null;

                            }

                            List<StockItemEntity> itemEntities = new ArrayList<>();
                            itemEntities.add(bean);
                            if (hasCoupon && !hasAgglomerate && !hasTimeActivity) {
                                // Coupon type 2 reaches the same confirm screen as 0 and 1, but
                                // carries the computed isPintuan.
                                automaticallyCollectCoupons(activity, bean.getSelectNum(), bean.getSkuId(), commodityDetail.getSpuBase().getSpuId(), 2, itemEntities, isPintuan);
                            } else {
                                Router.newIntent(activity)
                                        .to(ConfirmOrderActivity.class)
                                        .putString("itemJsonArrayString", JSON.toJSONString(itemEntities))
                                        .putBoolean("agglomerateOrder", isPintuan)
                                        .launch();
                            }
                        }
                    }

                } else if (type == 2) {
                    // Type 2 is the join path; it repeats the count guard already applied above.
                    if (bean.getSelectNum() < 1) {
                        return;
                    }
                    // Only the status "08" check applies here; end time and stock are not checked
                    // on this path.
                    if (agglomerateProdVoBean != null) {
                        if ("08".equals(agglomerateProdVoBean.getPromotionStatus())) {
                            ToastUtils.showShortSafe("拼团人数过多，请小休一会再来");
                            return;
                        }
                    }
                    List<StockItemEntity> itemEntities = new ArrayList<>();
                    itemEntities.add(bean);
                    boolean isPintuan;
                    Logger.d(selectedSkuIndex);
                    // In this branch isPintuan means the selected sku, or the default when the
                    // list is empty, carries group-buy info.
                    if (!ListUtil.isEmpty(commodityDetail.getClientSkuCodeResult().getClientSkuList())) {
                        isPintuan = commodityDetail.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getAgglomerateProdVo() != null;
                    } else {
                        isPintuan = commodityDetail.getClientSkuCodeResult().getDefaultClientSku() != null && commodityDetail.getClientSkuCodeResult().getDefaultClientSku().getAgglomerateProdVo() != null;
                    }
                    if (hasCoupon && !hasAgglomerate && !hasTimeActivity) {
                        // Coupon type 3 is the only code that forwards createId and promotionId.
                        automaticallyCollectCoupons(activity, bean.getSelectNum(), bean.getSkuId(), commodityDetail.getSpuBase().getSpuId(), 3, itemEntities, isPintuan);
                    } else {
                        // Carries the group ids set through setAgglomerateCreateId and
                        // setAgglomerateId, which may still be null if never set.
                        Router.newIntent(activity)
                                .to(ConfirmOrderActivity.class)
                                .putString("itemJsonArrayString", JSON.toJSONString(itemEntities))
                                .putBoolean("agglomerateOrder", isPintuan)
                                .putString("createId", agglomerateCreateId)
                                .putString("promotionId", agglomerateId)
                                .launch();
                    }
                }
                // Reached only when no branch returned early; the early-return paths leave the
                // popup open so the selection can be changed.
                popupWindow.dismiss();
            }
        });
        // The popup and its listener must exist before this call, because both the cached path
        // and the response handler push data into it and show it.
        prodMobileDetailByAll(activity, spuId);
    }

    /**
     * Requests the group for the promotion, shop and spu, then shows JoinAgglomerateDialog. The
     * dialog's confirm type picks the next screen or the share action.
     */
    private void getAgglomerateDetail(BaseActivity activity, int index, CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean agglomerateProdVoBean) {
        Map<String, Object> param = new HashMap<>();
        // The promotion id comes from the sku's group-buy info, while shop and spu come from the
        // cached detail.
        param.put("promotionId", agglomerateProdVoBean.getPromotionId());
        param.put("shopId", commodityDetail.getSpuBase().getShopId());
        param.put("spuId", commodityDetail.getSpuBase().getSpuId());

        // Transformer, scheduler and lifecycle binding are chained in the same way as every
        // request here; the overridden onFail does nothing.
        Api.getApiService()
                .getAgglomerateDetail(param)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean>>(activity) {
                    @Override
                    protected void onFail(String errCode, String errMsg) {

                    }

                    @Override
                    protected void onResult(BaseResponse<CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean> response) {
                        // Kept for the share title's lackNum inside the dialog callback.
                        CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean agglomerateRespVoBean = response.getData();

                        // The dialog receives the spu id, the response data, 0L and two fixed
                        // title strings.
                        new XPopup.Builder(activity)
                                .moveUpToKeyboard(false)
                                .asCustom(new JoinAgglomerateDialog(activity, commodityDetail.getSpuBase().getSpuId(), response.getData(), 0L, "火热拼团中", "邀请好友拼团", new JoinAgglomerateDialog.ConfirmClick() {
                                    @Override
                                    public void onConfirmClick(JoinAgglomerateDialog dialog, int type) {
                                        switch (type) {
                                            // Type 0 returns to the main screen with toCategory
                                            // set; CLEAR_TOP removes activities above an existing
                                            // main instance.
                                            case 0:
                                                Router.newIntent(activity)
                                                        .to(MainActivity.class)
                                                        .putBoolean("toCategory", true)
                                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                        .launch();

                                                break;
                                            case 1:
                                                // The share image is taken from the first list sku,
                                                // else the default sku, and stays unset when neither
                                                // has images.
                                                ShareInfoEntity entity = new ShareInfoEntity();
                                                if (!ListUtil.isEmpty(commodityDetail.getClientSkuCodeResult().getClientSkuList()) && !ListUtil.isEmpty(commodityDetail.getClientSkuCodeResult().getClientSkuList().get(0).getSkuImages())) {
                                                    entity.setImgurl(commodityDetail.getClientSkuCodeResult().getClientSkuList().get(0).getSkuImages().get(0).getImgUrl());
                                                } else {
                                                    if (commodityDetail.getClientSkuCodeResult().getDefaultClientSku() != null && !ListUtil.isEmpty(commodityDetail.getClientSkuCodeResult().getDefaultClientSku().getSkuImages())) {
                                                        entity.setImgurl(commodityDetail.getClientSkuCodeResult().getDefaultClientSku().getSkuImages().get(0).getImgUrl());
                                                    }
                                                }
                                                // The title joins lackNum, the sale price and the
                                                // spu name.
                                                entity.setTitle("【仅剩" + agglomerateRespVoBean.getLackNum() + "人】" + agglomerateProdVoBean.getSalePrice() + "元拼团购买" + commodityDetail.getSpuBase().getSpuName());
                                                entity.setDescription("我已下单，快来和我一起拼团购买吧");
                                                // The link carries the promotion, shop, spu,
                                                // agglomerate and create ids, plus the sku id of the
                                                // first detail entry in the response.
                                                entity.setUrl("https://mall.example/collageDetail?flag=1&promotionId=" + agglomerateProdVoBean.getPromotionId()
                                                        + "&shopId=" + response.getData().getShopId() + "&spuId=" + commodityDetail.getSpuBase().getSpuId()
                                                        + "&agglomerateId=" + response.getData().getAgglomerateId() + "&createId=" + response.getData().getCreateId()
                                                        + "&skuId=" + response.getData().getDetailRespVos().get(0).getSkuId());
                                                ShareUtil.showShareDialog(activity, entity);
                                                break;
                                            case 2:
                                                // Types 2 and 3 both open the commodity detail for
                                                // the response's shopSpuId.
                                                Router.newIntent(activity).to(CommodityDetailActivity.class)
                                                        .putString("shopSpuId", response.getData().getShopSpuId())
                                                        .launch();
                                                break;
                                            case 3:
                                                Router.newIntent(activity).to(CommodityDetailActivity.class)
                                                        .putString("shopSpuId", response.getData().getShopSpuId())
                                                        .launch();
                                                break;
                                        }
                                        // Runs after every type, including values no case matches.
                                        dialog.dismiss();
                                    }

                                }))
                                .show();
                    }
                });
    }

    /**
     * A cached detail skips the request and refills the popup synchronously.
     */
    private void prodMobileDetailByAll(BaseActivity activity, String spuId) {
        if (commodityDetail == null) {
            ApiService apiService = Api.getApiService();

            // The endpoint is chosen by login state, using the same token test as the button
            // handler.
            String token = SPUtils.getInstance().getToken();
            final boolean isLogin = !TextUtils.isEmpty(token);
            (isLogin ? apiService.prodMobileDetailByAllByLogin(spuId) : apiService.prodMobileDetailByAll(spuId))
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse<CommodityDetailEntity>>(activity) {
                        @Override
                        protected void onFail(String errCode, String errMsg) {
                        }

                        @Override
                        protected void onResult(BaseResponse<CommodityDetailEntity> response) {
                            // Cached so later reopens skip the request until clearCommodityDetail
                            // is called.
                            commodityDetail = response.getData();
                            setPopupwindow(response.getData(), activity);
                        }
                    });
        } else {
            // A count of 0 is restored as 1 so the popup never starts at zero.
            if (selectedNum == 0) {
                selectedNum = 1;
            }
            setPopupwindow(commodityDetail, activity);
            // The previous sku index and count are applied after the popup has received its data.
            popupWindow.setSelectCommodity(selectedSkuIndex, selectedNum);
        }
    }

    //请求限购
    private void requestLimit(BaseActivity activity, List<String> spuNums) {
        // The request body is built from the list of spu numbers; only one number is sent here.
        Map<String, Object> param = ApiParamsBuilder.buildCommodityLimit(spuNums);
        Api.getApiService()
                .getLimitNumber(param)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<CommodityLimitNumberEntry>>>(activity, false) {
                    @Override
                    protected void onFail(String errCode, String errMsg) {
                    }

                    @Override
                    protected void onResult(BaseResponse<List<CommodityLimitNumberEntry>> response) {
                        // This replaces whatever limitData setPopupwindow already pushed and
                        // pushes the new value to the popup.
                        limitData = response.getData();
                        popupWindow.setLimitData(limitData);
                    }
                });
    }

    /**
     * Every fill also starts a fresh limit request. The popup first gets the cached limitData,
     * which is null on a first open, and the response replaces it.
     */
    private void setPopupwindow(CommodityDetailEntity commodityEntity, BaseActivity activity) {
        List<String> spuNums = new ArrayList<>();
        spuNums.add(commodityEntity.getSpuBase().getSpuNum());
        requestLimit(activity, spuNums);

        popupWindow.setCommodityData(commodityEntity);
        popupWindow.setIsDetailPage(isDetailPage);
        popupWindow.setActivityType(activityType);
        popupWindow.setHasCoupon(hasCoupon);
        popupWindow.setHasAgglomerate(hasAgglomerate);
        popupWindow.setHasTimeActivity(hasTimeActivity);
        popupWindow.setLimitData(limitData);
        // Shown only after all data and flags have been set.
        popupWindow.show();
    }

    /**
     * 添加到购物车
     *
     * @param num         商品的数量
     * @param shopSkuCode 商品的shopSkuId
     */
    private void addCart(BaseActivity activity, int num, String shopSkuCode) {

        // The count is sent as a string here, while the coupon request sends it as an integer.
        Map param = new HashMap();
        param.put("num", num + "");
        param.put("shopSkuId", shopSkuCode);

        Api.getApiService()
                .addCart(param)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(activity) {
                    @Override
                    protected void onFail(String errCode, String errMsg) {
                    }

                    @Override
                    protected void onResult(BaseResponse response) {
                        // On success the popup closes, a toast shows, and RefreshCartEvent is
                        // posted on RxBus so cart subscribers reload.
                        popupWindow.dismiss();
                        ToastUtils.showShortSafe("已加入购物车");
                        RxBus.getDefault().post(new RefreshCartEvent());
                    }
                });
    }

    /**
     * 自动领取优惠券
     *
     * @param num  购买数量
     * @param spuId 商品的id
     */
    public void automaticallyCollectCoupons(BaseActivity activity, int num, String skuId, String spuId, int type, List<StockItemEntity> itemEntities, boolean isPintuan) {
        // Only num, skuId and spuId are sent; type, itemEntities and isPintuan are used solely for
        // navigation afterwards.
        Map param = new HashMap();
        param.put("num", num);
        param.put("skuId", skuId);
        param.put("spuId", spuId);

        Api.getApiService()
                .automaticallyCollectCoupons(param)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(activity) {
                    @Override
                    protected void onFail(String errCode, String errMsg) {

                        // Failure navigates exactly like success, so a failed coupon collection
                        // never blocks ordering. Types 0 to 2 open the plain confirm screen, type
                        // 3 adds createId and promotionId, and any other value opens nothing.
                        switch (type) {
                            case 0:
                            case 1:
                            case 2:
                                Router.newIntent(activity)
                                        .to(ConfirmOrderActivity.class)
                                        .putString("itemJsonArrayString", JSON.toJSONString(itemEntities))
                                        .putBoolean("agglomerateOrder", isPintuan)
                                        .launch();
                                break;
                            case 3:
                                Router.newIntent(activity)
                                        .to(ConfirmOrderActivity.class)
                                        .putString("itemJsonArrayString", JSON.toJSONString(itemEntities))
                                        .putBoolean("agglomerateOrder", isPintuan)
                                        .putString("createId", agglomerateCreateId)
                                        .putString("promotionId", agglomerateId)
                                        .launch();
                                break;
                        }
                    }

                    @Override
                    protected void onResult(BaseResponse response) {
                        // Same mapping as onFail: the selected items go as a JSON array string,
                        // with agglomerateOrder taken from isPintuan.
                        switch (type) {
                            case 0:
                            case 1:
                            case 2:
                                Router.newIntent(activity)
                                        .to(ConfirmOrderActivity.class)
                                        .putString("itemJsonArrayString", JSON.toJSONString(itemEntities))
                                        .putBoolean("agglomerateOrder", isPintuan)
                                        .launch();
                                break;
                            case 3:
                                Router.newIntent(activity)
                                        .to(ConfirmOrderActivity.class)
                                        .putString("itemJsonArrayString", JSON.toJSONString(itemEntities))
                                        .putBoolean("agglomerateOrder", isPintuan)
                                        .putString("createId", agglomerateCreateId)
                                        .putString("promotionId", agglomerateId)
                                        .launch();
                                break;
                        }

                    }
                });
    }

    /**
     * Forces the next addCart to fetch the detail again instead of restoring the old selection.
     */
    public void clearCommodityDetail() {
        commodityDetail = null;
    }

    /**
     * Applied only when the popup exists and is currently shown; otherwise the call has no effect.
     */
    public void resetIsShowUseCouponText(boolean isCoup) {
        BasePopupView popupView = this.popupWindow;
        if (popupView != null && popupView.isShow()) {
            popupWindow.resetIsShowUseCouponText(isCoup);
        }
    }

    /**
     * 设置商品详情数据
     */
    public void setCommodityDetailData(CommodityDetailEntity commodityDetail) {
        // Primes the cache so the next addCart skips the fetch and restores selectedSkuIndex and
        // selectedNum.
        this.commodityDetail = commodityDetail;
    }

    /**
     * Notified on each sku or count change in the popup; it may stay null.
     */
    private TagSelectListener tagSelectListener;


    public void setTagSelectListener(TagSelectListener tagSelectListener) {
        this.tagSelectListener = tagSelectListener;
    }


    public void setIsDetailPage(boolean isDetailPage) {
        this.isDetailPage = isDetailPage;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public void setHasAgglomerate(boolean hasAgglomerate) {
        this.hasAgglomerate = hasAgglomerate;
    }

    public void setHasTimeActivity(boolean hasTimeActivity) {
        this.hasTimeActivity = hasTimeActivity;
    }

    public void setAgglomerateCreateId(String agglomerateCreateId) {
        this.agglomerateCreateId = agglomerateCreateId;
    }

    public void setAgglomerateId(String agglomerateId) {
        this.agglomerateId = agglomerateId;
    }

    /**
     * Overwritten by requestLimit whenever the popup is filled.
     */
    public void setLimitData(List<CommodityLimitNumberEntry> limitData) {
        this.limitData = limitData;
    }

    /**
     * Callback receiving the selected sku index and its stock item on every selection.
     */
    public interface TagSelectListener {

        /**
         * 当标签被选中的时候
         */
        void onTagSelect(int selectedSkuIndex, StockItemEntity skuItem);
    }

}
