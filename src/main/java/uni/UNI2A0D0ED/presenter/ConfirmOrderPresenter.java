/*
 * Drives the order confirmation screen through a chain of server calls, each bound to the view's
 * lifecycle and each with an empty onFail. getOrderSkuInfo loads the settlement data into
 * orderSkuInfo. Unless the order is agglomerate, it may go on to getActiviListByProds, which picks
 * an activity flag and calls calculatePromotionOrderAmount. That call goes on to
 * getAvailableCoupons, which auto-applies the first coupon through calculateCouponOrderAmount.
 * Submission runs prePayPrinceCheck, then checkLimitResult, then prodsAndDelivery, which creates
 * the order and opens the payment screen. State is split between the fields here and public fields
 * of the view, such as seckillAmount, skus, couponId, activityFlag and agglomerate.
 */
package uni.UNI2A0D0ED.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI2A0D0ED.entity.AddressListEntity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.CalculatedOrderAmountEntity;
import uni.UNI2A0D0ED.entity.CommodityLimitParamsEntry;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.entity.InvoiceEntity;
import uni.UNI2A0D0ED.entity.OrderDeliveryEntity;
import uni.UNI2A0D0ED.entity.OrderPrincePreCheckResultEntry;
import uni.UNI2A0D0ED.entity.OrderSkuInfoEntity;
import uni.UNI2A0D0ED.entity.StockItemEntity;
import uni.UNI2A0D0ED.event.RefreshCartEvent;
import uni.UNI2A0D0ED.event.RefreshOrderListEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.commodity.ConfirmOrderActivity;
import uni.UNI2A0D0ED.ui.other.PaymentMethodActivity;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class ConfirmOrderPresenter extends XPresent<ConfirmOrderActivity> {
    /**
     * Set only when getOrderSkuInfo succeeds. calculatePromotionOrderAmount, checkLimitResult and
     * prodsAndDelivery dereference it, so they must run after that response has arrived.
     */
    private OrderSkuInfoEntity orderSkuInfo;
    /**
     * Set by the caller. It is sent as whetherShopping on submit and decides whether a
     * RefreshCartEvent is posted after the order is created.
     */
    public boolean fromCart = false;// 标识商品是否来自购物车
    /**
     * Holds the id of the first delivery entry returned by prodsAndDelivery; it is passed on to
     * the payment screen.
     */
    private String orderId;
    /**
     * Starts empty so prodsAndDelivery leaves promotionId out of orderInfo until a promotion
     * calculation has returned items. This is separate from the view's own promotionId, which
     * feeds agglomerateId.
     */
    private String promotionId = "";

    /**
     * 获取结算页面数据
     */
    public void getOrderSkuInfo(List<StockItemEntity> stockItems){
        // The request carries two keys: loadPromotions, a one-element list of tags, and
        // priceAndNumBo, the items to price.
        Map<String, Object> map = new HashMap<>();
        List<String> strings=new ArrayList<>();
        // agglomerate equal to 1 asks for AGGLOMERATE_ORDER; any other value, including 0, asks
        // for LIMIT_TIME_ORDER.
        if ( getV().agglomerate==1){
            strings.add("AGGLOMERATE_ORDER");
        }else {
            strings.add("LIMIT_TIME_ORDER");
        }
        map.put("loadPromotions",strings);
        JSONArray priceAndNumBo = new JSONArray();
        // One entry per stock item in list order, carrying its selected quantity and shopSkuId. An
        // empty list sends an empty array.
        for (int i = 0; i < stockItems.size(); i++) {
            JSONObject productObject = new JSONObject();
            productObject.put("buyNum", stockItems.get(i).getSelectNum());
            productObject.put("shopSkuId", stockItems.get(i).getShopSkuId());
            priceAndNumBo.add(productObject);
        }
        map.put("priceAndNumBo", priceAndNumBo);

        // Every request in this class uses the same chain: the API transformer, then the
        // scheduler, then bindToLifecycle so the subscription follows the view's lifecycle.
        // Results arrive in onResult.
        Api.getApiService().getOrderSkuInfo(map)
                .compose(XApi.<BaseResponse<OrderSkuInfoEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<OrderSkuInfoEntity>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<OrderSkuInfoEntity>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<OrderSkuInfoEntity> returnData) {
                        // The result is stored before the view is updated so that the follow-up
                        // calls below can read the shop and sku lists from the field.
                        orderSkuInfo=returnData.getData();
                        getV().setOrderSkuInfo(returnData.getData());
                        // Agglomerate orders stop here, with no activity lookup and no promotion
                        // or coupon calculation from this path.
                        if (getV().agglomerate==1){

                        }else {

                            // isflash stays true only if every sku of the first shop has a
                            // limit-time product whose promotion type is "4". For example, skus
                            // [type "4", no limit-time product] turn it false and trigger the
                            // activity lookup. An empty sku list leaves it true, so no lookup
                            // happens.
                            boolean isflash=true;
                            // Only the first shop is examined, so the response must contain at
                            // least one shop.
                            for (int i = 0; i < orderSkuInfo.getShopSkus().get(0).getSkus().size(); i++) {
                                if (orderSkuInfo.getShopSkus().get(0).getSkus().get(i).getLimitTimeProdVo()==null){
                                    isflash=false;
                                }else {
                                    if (!"4".equals(orderSkuInfo.getShopSkus().get(0).getSkus().get(i).getLimitTimeProdVo().getLimiTimePromotion().getPromotionType())){
                                        isflash=false;
                                    }
                                }
                            }
                            if (!isflash){
                                getActiviListByProds(orderSkuInfo.getShopSkus().get(0));
                            }

                        }

                    }

                    @Override
                    protected void onFail(String errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * 根据商品id获取活动信息
     */
    private void getActiviListByProds(OrderSkuInfoEntity.ShopSkusBean skusBean){
        // Splits the first shop's skus in two. Type "4" limit-time items add to the view's
        // seckillAmount; every other item goes into productAndPriceList for the activity request.
        Map<String, Object> map = new HashMap<>();
        JSONArray productAndPriceList = new JSONArray();
        for (int i = 0; i <skusBean.getSkus().size(); i++) {
            JSONObject productObject = new JSONObject();
            if (skusBean.getSkus().get(i).getLimitTimeProdVo()!=null){
                if ("4".equals(skusBean.getSkus().get(i).getLimitTimeProdVo().getLimiTimePromotion().getPromotionType())){
                    // Adds buyNum × the limit-time sale price, e.g. 2 × 9.9 adds 19.8. The total
                    // is added onto the view's current value and is not reset in this method.
                    getV().seckillAmount=DoubleUtils.add(getV().seckillAmount,DoubleUtils.mul(skusBean.getSkus().get(i).getBuyNum(),skusBean.getSkus().get(i).getLimitTimeProdVo().getSalePrice()));
                }else {
                    // Limit-time items of other types are sent like plain items, with the sku's
                    // own salePrice rather than the limit-time price.
                    productObject.put("productId", skusBean.getSkus().get(i).getSkuId());
                    productObject.put("productName", skusBean.getSkus().get(i).getSpuNmae());
                    productObject.put("productNum", skusBean.getSkus().get(i).getBuyNum());
                    productObject.put("productPrice", skusBean.getSkus().get(i).getSalePrice());
                    productObject.put("shopId", skusBean.getShopId());
                    productAndPriceList.add(productObject);
                }
            }else {
                productObject.put("productId", skusBean.getSkus().get(i).getSkuId());
                productObject.put("productName", skusBean.getSkus().get(i).getSpuNmae());
                productObject.put("productNum", skusBean.getSkus().get(i).getBuyNum());
                productObject.put("productPrice", skusBean.getSkus().get(i).getSalePrice());
                productObject.put("shopId", skusBean.getShopId());
                productAndPriceList.add(productObject);
            }

        }
        map.put("productAndPriceList", productAndPriceList);
        Api.getApiService().getActiviListByProds(map)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV(),false) {
                    @Override
                    protected void onResult(BaseResponse returnData) {
                        // The untyped data is converted to a fastjson JSONObject so that the flag
                        // string can be read from it.
                        JSONObject jsonObject = (JSONObject) JSONObject.toJSON(returnData.getData());
                        String flag=jsonObject.getString("flag");
                        // The flag is kept on the view; prodsAndDelivery later tags items with
                        // promotionType "1" when it equals "1".
                        getV().activityFlag=flag;
                        getV().setDiscountLayoutVisible(flag);
                        // A flag of "0" still triggers a calculation, but with type "1". Any other
                        // flag is passed through as is, e.g. "3" goes in as "3" and is mapped
                        // again at the promotionType put.
                        if (!"0".equals(flag)){
                            calculatePromotionOrderAmount(flag);
                        }else {
                            calculatePromotionOrderAmount("1");
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * 获取可用优惠券
     */
    private void getAvailableCoupons(double newOrderAmount,JSONArray productAndPriceList){
        // orderPrice is the amount after activity discounts, as returned by
        // calculatePromotionOrderAmount.
        Map<String, Object> map = new HashMap<>();
        map.put("productAndPriceList", productAndPriceList);
        map.put("orderPrice", newOrderAmount);
        Api.getApiService().getAvailableCoupons(map)
                .compose(XApi.<BaseResponse<List<CouponInfoEntity>>>getApiTransformer())
                .compose(XApi.<BaseResponse<List<CouponInfoEntity>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<CouponInfoEntity>>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<List<CouponInfoEntity>> returnData) {
                        // The view gets the full coupon list together with the amount and item
                        // list it was computed for, even when the list is empty.
                        getV().setCouponInfo(returnData.getData(),newOrderAmount,productAndPriceList);
                        // When any coupon is available, the first one in server order is applied
                        // automatically. An empty list means no coupon calculation is requested.
                        if (!ListUtil.isEmpty(returnData.getData())){
                            calculateCouponOrderAmount(returnData.getData().get(0).getCouponId(),newOrderAmount,productAndPriceList);
                        }


                    }

                    @Override
                    protected void onFail(String errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * 计算使用优惠券后的订单总额
     */
    public void calculateCouponOrderAmount(String couponId,double orderAmount,JSONArray productAndPriceList){
        // Public so the view can recalculate when another coupon is chosen. The amount and list
        // should be the ones passed to setCouponInfo.
        Map<String, Object> map = new HashMap<>();
        map.put("couponId", couponId);
        map.put("productAndPriceList", productAndPriceList);
        map.put("newOrderAmount", orderAmount);
        // seckillAmount is sent only when non-zero, i.e. when at least one type "4" item was
        // summed in getActiviListByProds.
        if (getV().seckillAmount != 0) {
            map.put("seckillAmount", getV().seckillAmount);
        }
        Api.getApiService().calculateCouponOrderAmount(map)
                .compose(XApi.<BaseResponse<CalculatedOrderAmountEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<CalculatedOrderAmountEntity>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<CalculatedOrderAmountEntity>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<CalculatedOrderAmountEntity> returnData) {
                        // The view receives the coupon-adjusted totals; nothing else in this class
                        // is chained from here.
                        getV().setCouponCalculatedOrderInfo(returnData.getData());
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * 计算活动优惠后的订单金额
     */
    public void calculatePromotionOrderAmount(String promotionType){
        // Rebuilds the item list from orderSkuInfo with the same type "4" split as
        // getActiviListByProds, and adds totelAmtAct from each sku's subtotal price.
        Map<String, Object> map = new HashMap<>();
        JSONArray productAndPriceList = new JSONArray();
        for (int i = 0; i <orderSkuInfo.getShopSkus().get(0).getSkus().size(); i++) {
            JSONObject productObject = new JSONObject();
            if (orderSkuInfo.getShopSkus().get(0).getSkus().get(i).getLimitTimeProdVo()!=null){
                // Type "4" items add no entry here; their value travels only through
                // seckillAmount.
                if ("4".equals(orderSkuInfo.getShopSkus().get(0).getSkus().get(i).getLimitTimeProdVo().getLimiTimePromotion().getPromotionType())){
                }else {
                    productObject.put("productId", orderSkuInfo.getShopSkus().get(0).getSkus().get(i).getSkuId());
                    productObject.put("productName", orderSkuInfo.getShopSkus().get(0).getSkus().get(i).getSpuNmae());
                    productObject.put("productNum", orderSkuInfo.getShopSkus().get(0).getSkus().get(i).getBuyNum());
                    productObject.put("productPrice", orderSkuInfo.getShopSkus().get(0).getSkus().get(i).getSalePrice());
                    productObject.put("totelAmtAct", orderSkuInfo.getShopSkus().get(0).getSkus().get(i).getSubtotalPrice());
                    productObject.put("shopId", orderSkuInfo.getShopSkus().get(0).getShopId());
                    productAndPriceList.add(productObject);
                }
            }else {
                productObject.put("productId", orderSkuInfo.getShopSkus().get(0).getSkus().get(i).getSkuId());
                productObject.put("productName", orderSkuInfo.getShopSkus().get(0).getSkus().get(i).getSpuNmae());
                productObject.put("productNum", orderSkuInfo.getShopSkus().get(0).getSkus().get(i).getBuyNum());
                productObject.put("productPrice", orderSkuInfo.getShopSkus().get(0).getSkus().get(i).getSalePrice());
                productObject.put("totelAmtAct", orderSkuInfo.getShopSkus().get(0).getSkus().get(i).getSubtotalPrice());
                productObject.put("shopId", orderSkuInfo.getShopSkus().get(0).getShopId());
                productAndPriceList.add(productObject);
            }

        }
        map.put("productAndPriceList", productAndPriceList);
        if (getV().seckillAmount != 0) {
            map.put("seckillAmount", getV().seckillAmount);
        }
        // Type "3" is sent to the server as "1", and every other value is sent unchanged. For
        // example, flag "2" is sent as "2" and flag "3" as "1".
        map.put("promotionType", "3".equals(promotionType)?"1":promotionType);
        Api.getApiService().calculatePromotionOrderAmount(map)
                .compose(XApi.<BaseResponse<CalculatedOrderAmountEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<CalculatedOrderAmountEntity>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<CalculatedOrderAmountEntity>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<CalculatedOrderAmountEntity> returnData) {
                        // An empty list in the result means the server made no per-item
                        // adjustment. The coupon lookup then reuses the list built above, and
                        // setPromotionCalculatedOrderInfo is not called.
                        if (ListUtil.isEmpty(returnData.getData().getProductAndPriceList())){
                            getAvailableCoupons(returnData.getData().getNewOrderAmount(),productAndPriceList);
                        }else {
                            // This branch runs when the server returned a non-empty adjusted item
                            // list; the view gets the whole result before coupons are looked up.
                            getV().setPromotionCalculatedOrderInfo(returnData.getData());
                            // promotionId comes from the first prods entry when there is one,
                            // otherwise from the first adjusted item. It is later sent as
                            // orderInfo.promotionId.
                            if (!ListUtil.isEmpty(returnData.getData().getProds())){
                                promotionId = returnData.getData().getProds().get(0).getPromotionId();
                            }else {
                                promotionId = returnData.getData().getProductAndPriceList().get(0).getPromotionId();
                            }
                            // The server's adjusted items are converted to JSONObjects so that the
                            // coupon lookup, and any later coupon recalculation, works on the
                            // post-promotion list rather than the local one.
                            JSONArray mProductAndPriceList = new JSONArray();
                            for (int i = 0; i < returnData.getData().getProductAndPriceList().size(); i++) {
                                JSONObject productObject = (JSONObject) JSON.toJSON(returnData.getData().getProductAndPriceList().get(i));
                                mProductAndPriceList.add(productObject);
                            }
                            getAvailableCoupons(returnData.getData().getNewOrderAmount(),mProductAndPriceList);
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * 获取收货地址列表
     */
    public void getAddressList(){
        Map<String, Object> map = new HashMap<>();
        // Only the first page of up to 20 addresses is requested; addresses beyond that are not
        // loaded here.
        map.put("pageNum", 1);
        map.put("pageSize", 20);
        Api.getApiService().getAddressList(map)
                .compose(XApi.<BaseResponse<AddressListEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<AddressListEntity>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<AddressListEntity>>(getV(),false) {
                    @Override
                    protected void onResult(BaseResponse<AddressListEntity> returnData) {
                        // The view receives only the list part of the paged response.
                        getV().setAddressData(returnData.getData().getList());
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * 获取发票信息
     */
    public void getInvoiceList(){
        // The invoice request has no parameters.
        HashMap<String, Object> map = new HashMap<>();
        Api.getApiService().getInvoiceList(map)
                .compose(XApi.<BaseResponse<List<InvoiceEntity>>>getApiTransformer())
                .compose(XApi.<BaseResponse<List<InvoiceEntity>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<InvoiceEntity>>>(getV(),false) {
                    @Override
                    protected void onResult(BaseResponse<List<InvoiceEntity>> returnData) {
                        getV().setInvoiceData(returnData.getData());
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * 校验限购策略
     */
    public void checkLimitResult() {
        // Sends a limit check for the whole order. orderPayPrice here is orderSkuInfo's total
        // price, whereas prePayPrinceCheck sends the amount it is given.
        Map<String, Object> map = new HashMap<>();
        map.put("bizId", "B02");
        Map<String, CommodityLimitParamsEntry> commodityLimitParamsEntryList = new HashMap<>();
        List<String> spuNums = new ArrayList<>();
        map.put("orderPayPrice", orderSkuInfo.getTotalPrice());
        // Folds the view's skus by spuNum. Two lines of the same spuNum with buyNum 1 and 2 become
        // one entry whose buyNum grows by 3. spuNums lists each spuNum once, in first-seen order.
        for (int i = 0; i < getV().skus.size(); i++) {
            OrderSkuInfoEntity.ShopSkusBean.SkusBean productsBean = getV().skus.get(i);
            CommodityLimitParamsEntry entry = commodityLimitParamsEntryList.get(productsBean.getSpuNum());
            if (entry == null) {
                entry = new CommodityLimitParamsEntry();
                entry.setSpuName(productsBean.getSpuNmae());
                entry.setSpuNum(productsBean.getSpuNum());
            }
            entry.setBuyNum(entry.getBuyNum() + productsBean.getBuyNum());
            // Putting the same entry back under its key is harmless for existing entries and is
            // needed for new ones.
            commodityLimitParamsEntryList.put(productsBean.getSpuNum(), entry);
            if (!spuNums.contains(productsBean.getSpuNum()))
                spuNums.add(productsBean.getSpuNum());
        }
        map.put("buyProdVOS", commodityLimitParamsEntryList.values());
        map.put("spuNums", spuNums);
        Api.getApiService().getCheckLimitResult(map)
                .compose(XApi.<BaseResponse<Boolean>>getApiTransformer())
                .compose(XApi.<BaseResponse<Boolean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<Boolean>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<Boolean> returnData) {
                        // Only a non-null true result goes on to submit the order. False or null
                        // shows the first non-empty text of errorMsg, message and msg, and shows
                        // nothing if all three are empty.
                        if (returnData.getData() != null && returnData.getData()) {
                            prodsAndDelivery();
                        } else {
                            if (!TextUtils.isEmpty(returnData.getErrorMsg())) {
                                ToastUtils.showShortSafe(returnData.getErrorMsg());
                            } else if (!TextUtils.isEmpty(returnData.getMessage())) {
                                ToastUtils.showShortSafe(returnData.getMessage());
                            } else if (!TextUtils.isEmpty(returnData.getMsg())) {
                                ToastUtils.showShortSafe(returnData.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onFail(String error, String errorMsg) {
                    }
                });

    }

    /**
     * 商品价格下单校验接口
     *
     */
    public void prePayPrinceCheck(String payAmount) {
        // The first step of submission. It builds the same per-spu grouping as checkLimitResult,
        // but sends the given payAmount string as orderPayPrice.
        Map<String, Object> map = new HashMap<>();
        map.put("bizId", "B02");
        Map<String, CommodityLimitParamsEntry> commodityLimitParamsEntryList = new HashMap<>();
        List<String> spuNums = new ArrayList<>();
        map.put("orderPayPrice", payAmount);
        for (int i = 0; i <getV().skus.size(); i++) {
            OrderSkuInfoEntity.ShopSkusBean.SkusBean productsBean = getV().skus.get(i);
            CommodityLimitParamsEntry entry = commodityLimitParamsEntryList.get(productsBean.getSpuNum());
            if (entry == null) {
                entry = new CommodityLimitParamsEntry();
                entry.setSpuName(productsBean.getSpuNmae());
                entry.setSpuNum(productsBean.getSpuNum());
            }
            entry.setBuyNum(entry.getBuyNum() + productsBean.getBuyNum());
            commodityLimitParamsEntryList.put(productsBean.getSpuNum(), entry);
            if (!spuNums.contains(productsBean.getSpuNum()))
                spuNums.add(productsBean.getSpuNum());
        }
        map.put("buyProdVOS", commodityLimitParamsEntryList.values());
        map.put("spuNums", spuNums);
        Api.getApiService().orderPrincePreCheck(map)
                .compose(XApi.<BaseResponse<OrderPrincePreCheckResultEntry>>getApiTransformer())
                .compose(XApi.<BaseResponse<OrderPrincePreCheckResultEntry>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<OrderPrincePreCheckResultEntry>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<OrderPrincePreCheckResultEntry> returnData) {
                        OrderPrincePreCheckResultEntry resultEntry = returnData.getData();
                        // A missing result stops the chain after showing the first non-empty text
                        // of errorMsg, message and msg.
                        if (resultEntry == null) {
                            if (!TextUtils.isEmpty(returnData.getErrorMsg())) {
                                ToastUtils.showShortSafe(returnData.getErrorMsg());
                            } else if (!TextUtils.isEmpty(returnData.getMessage())) {
                                ToastUtils.showShortSafe(returnData.getMessage());
                            } else if (!TextUtils.isEmpty(returnData.getMsg())) {
                                ToastUtils.showShortSafe(returnData.getMsg());
                            }
                            return;
                        }
                        // Without a large-payment confirmation, the chain goes straight to the
                        // limit check. Otherwise the view shows the server's popup text, and this
                        // branch does not call checkLimitResult.
                        if (!resultEntry.isNeedLargePayConfirm()){
                            checkLimitResult();// 校验限购策略
                        }else {
                            getV().showLargePayConfirm(resultEntry.getPopupContent());// 大金额下单提示
                        }
                    }

                    @Override
                    protected void onFail(String error, String errorMsg) {
                    }
                });
    }

    /**
     * 提交订单
     */
    public void prodsAndDelivery(){
        // Builds the submit body: an optional omsInvoice object, orderInfo with totals and ids,
        // prodSkuInfo with one entry per line, an optional submitOrderPromotionBo block, and
        // submitOrderType.
        Map<String, Object> map = new HashMap<>();
        // An invoice is attached only when the view both has an invoice entity and has the invoice
        // option set; the serialized entity gains isInvoice "1".
        if (getV().getInvoiceEntity()!=null && getV().isSetInvoice()){
            JSONObject invoiceObject = (JSONObject) JSON.toJSON(getV().getInvoiceEntity());
            invoiceObject.put("isInvoice", "1");
            map.put("omsInvoice", invoiceObject);
        }

        JSONObject orderInfoObject = new JSONObject();
        orderInfoObject.put("bizId", "B02");
        // The view must have a selected address at this point, because its contactId is read
        // without a null check.
        orderInfoObject.put("contactId", getV().getAddressEntity().getContactId());
        // The trimmed message is sent as memberMemo, and the key is left out when the message is
        // blank.
        if (!TextUtils.isEmpty(getV().getMessageEdt().getText().toString().trim()))
            orderInfoObject.put("memberMemo", getV().getMessageEdt().getText().toString().trim());
        // The totals come from the view's fields as they stand at submit time, after the promotion
        // and coupon calculations have updated them.
        orderInfoObject.put("consumePromotion", getV().promotionAmount);
        orderInfoObject.put("orderPayPrice", getV().payAmount);
        orderInfoObject.put("orderPrice", getV().totalPrice);
        orderInfoObject.put("orderSource", "1");
        orderInfoObject.put("prodOwner", "SS");
        orderInfoObject.put("promotionType", "2");
        orderInfoObject.put("type", "0");
        orderInfoObject.put("whetherShopping", fromCart);
        // couponId and consumeCoupon are added to orderInfo only when the view has a coupon
        // selected.
        if (!TextUtils.isEmpty(getV().couponId)) {
            orderInfoObject.put("couponId", getV().couponId);
            orderInfoObject.put("consumeCoupon", getV().couponAmount);
        }

        if (!TextUtils.isEmpty(promotionId)) {
            orderInfoObject.put("promotionId", promotionId);
        }

        map.put("orderInfo", orderInfoObject);

        JSONArray prodSkuInfo = new JSONArray();
        // Logs the view's stock items as JSON for debugging; this does not affect the request.
        Logger.json(JSON.toJSONString(getV().getStockItems()));
        // One entry per sku of the view. totelAmt is buyNum × salePrice, e.g. 3 × 12.5 gives 37.5,
        // while totelAmtAct is taken from the sku as already computed.
        for (int i = 0; i < getV().skus.size(); i++) {
            JSONObject productObject = new JSONObject();
            productObject.put("negativeStockType", "0");
            productObject.put("quantity", getV().skus.get(i).getBuyNum());
            productObject.put("shopId", orderSkuInfo.getShopSkus().get(0).getShopId());
            productObject.put("skuId", getV().skus.get(i).getSkuId());
            productObject.put("spuUnit", getV().skus.get(i).getSpuUnit());
            productObject.put("totelAmt", DoubleUtils.mul(getV().skus.get(i).getBuyNum(),getV().skus.get(i)
                    .getSalePrice()));
            productObject.put("totelAmtAct", getV().skus.get(i).getTotelAmtAct());
            // When a promotion calculation result is present, each line gets its activity
            // deduction, and a promotionId from the first adjusted item.
            if (getV().calculatedOrder!=null){
                productObject.put("consumePromotion", getV().skus.get(i).getActivityDeductAmount());
                productObject.put("promotionId", getV().calculatedOrder.getProductAndPriceList().get(0).getPromotionId());
            }


            if (!TextUtils.isEmpty(getV().couponId)) {
                productObject.put("couponId", getV().couponId);
                productObject.put("consumeCoupon", getV().skus.get(i).getCouponDeductAmount());
            }
            // This put replaces any promotionId set above, so each line ends up with the sku's own
            // promotionId.
            productObject.put("promotionId", getV().skus.get(i).getPromotionId());
            // promotionType is chosen in order: a limit-time product gives "4", otherwise
            // activityFlag "1" gives "1", otherwise an agglomerate order gives "6". If none
            // applies, the key is absent.
            if (getV().skus.get(i).getLimitTimeProdVo()!=null){
                productObject.put("promotionType", "4");
            }else if ("1".equals(getV().activityFlag)){
                productObject.put("promotionType", "1");
            }else {
                if (getV().agglomerate==1){
                    productObject.put("promotionType", "6");
                }
            }
            prodSkuInfo.add(productObject);
        }

        // Items held by prodsAdapter are appended as extra lines with negativeStockType "1" and
        // promotionType "2". Their quantity is taken from ensalequantity, and they carry no
        // amounts.
        if (!ListUtil.isEmpty(getV().prodsAdapter.getData())){
            for (int i = 0; i < getV().prodsAdapter.getData().size(); i++) {
                CalculatedOrderAmountEntity.ProdsBean prodsBean=getV().prodsAdapter.getItem(i);
                JSONObject productObject = new JSONObject();
                productObject.put("negativeStockType", "1");
                productObject.put("promotionId",prodsBean.getPromotionId());
                productObject.put("promotionType", "2");
                productObject.put("quantity", prodsBean.getEnsalequantity());
                productObject.put("shopId", orderSkuInfo.getShopSkus().get(0).getShopId());
                productObject.put("skuId", prodsBean.getSkuId());
                productObject.put("spuProps", prodsBean.getProdSpecs());
                prodSkuInfo.add(productObject);
            }
        }

        map.put("prodSkuInfo", prodSkuInfo);

        // agglomerate 1 submits as AGGLOMERATE_ORDER, and any other value submits as APP_ORDER.
        if (getV().agglomerate==1){
            map.put("submitOrderType", "AGGLOMERATE_ORDER");
        }else {
            map.put("submitOrderType", "APP_ORDER");
        }

        // The agglomerate block is sent only when a group to join is present: its agglomerateId
        // comes as the promotionId extra. This is independent of isAgglomerateOrder.
        if (!TextUtils.isEmpty(getV().promotionId)) {
            JSONObject submitOrderPromotionBo= new JSONObject();
            submitOrderPromotionBo.put("agglomerateId", getV().promotionId);
            map.put("submitOrderPromotionBo", submitOrderPromotionBo);
        }

        Api.getApiService().prodsAndDelivery(map)
                .compose(XApi.<BaseResponse<List<OrderDeliveryEntity>>>getApiTransformer())
                .compose(XApi.<BaseResponse<List<OrderDeliveryEntity>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<OrderDeliveryEntity>>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<List<OrderDeliveryEntity>> returnData) {
                        // The response is expected to hold at least one delivery entry; only the
                        // first one's orderId is used.
                        orderId = returnData.getData().get(0).getOrderId();
                        // The cart refresh is posted only for orders started from the cart, while
                        // the order list refresh is always posted, with a 2000L argument.
                        if (fromCart) {
                            // 刷新购物车
                            BusProvider.getBus().post(new RefreshCartEvent());
                        }

                        // 刷新订单列表
                        BusProvider.getBus().post(new RefreshOrderListEvent(2000L));

                        // Opens the payment screen with the new orderId, the view's createId and
                        // its agglomerate value.
                        Router.newIntent(getV())
                                .to(PaymentMethodActivity.class)
                                .putString("orderId", orderId)
                                .putString("createId", getV().createId)
                                .putInt("isAgglomerateOrder", getV().agglomerate)
                                .launch();
                        // Finishing the confirm screen after launching payment means going back
                        // from payment does not return to an already submitted order.
                        getV().finish();
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMsg) {
                    }
                });
    }
}
