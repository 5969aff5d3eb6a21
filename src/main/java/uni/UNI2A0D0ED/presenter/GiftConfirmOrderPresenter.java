/*
 * Confirms the redemption of a prize gift as an order. It loads the user's addresses and invoice
 * list for the confirm screen. activeOrder then builds an order request from the activity's
 * message field, gift entity and chosen address. On success it opens the pay-success screen with
 * the returned order id and a zero amount, and closes this screen. It reads public fields of
 * GiftConfirmOrderActivity directly, so giftEntity and addressEntity must be set before
 * activeOrder runs.
 */
package uni.UNI2A0D0ED.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.AddressListEntity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.InvoiceEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.order.PaySuccessActivity;
import uni.UNI2A0D0ED.ui.user.GiftConfirmOrderActivity;

public class GiftConfirmOrderPresenter extends XPresent<GiftConfirmOrderActivity> {

    public GiftConfirmOrderPresenter() {
    }


    public void getAddressList() {

        Map<String, Object> params = new HashMap<>();
        // Only the first page of up to 20 addresses is requested.
        params.put("pageNum", 1);
        params.put("pageSize", 20);
        Api.getApiService()
                .getAddressList(params)
                .compose(XApi.<BaseResponse<AddressListEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<AddressListEntity>>getScheduler())
                .compose(getV().<BaseResponse<AddressListEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<AddressListEntity>>((BaseActivity) getV()) {
                    @Override
                    protected void onResult(BaseResponse<AddressListEntity> addressListEntityBaseResponse) {
                       // Only the list part of the paged result is handed to the view.
                       getV().setAddressData(addressListEntityBaseResponse.getData().getList());
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }

    public void activeOrder() {
        Map<String, Object> params = new HashMap<>();
        // activityOrder true, isSystemOrder false and the bizId value are fixed for every order
        // built here.
        params.put("activityOrder", true);
        params.put("bizId", "B02");
        params.put("isSystemOrder", false);
        // The trimmed message is sent as memberMemo only when non-empty, so a blank or
        // whitespace-only message leaves the key out.
        if(!TextUtils.isEmpty(getV().messageEdt.getText().toString().trim())){
            params.put("memberMemo", getV().messageEdt.getText().toString().trim());
        }
        params.put("prizeId", getV().giftEntity.getPromotionPrize().getPrizeId());
        params.put("promotionId", getV().giftEntity.getPromotion().getPromotionId());
        params.put("recordId", getV().giftEntity.getPrizeRecord().getId());
        // The chosen address bean is converted by fastjson into a JSON object and sent as the
        // delivery block.
        params.put("omsOrderDelivery", (JSONObject) JSON.toJSON(getV().addressEntity));
        // Builds a one-element skuInfo array with quantity 1. shopId, spuUnit and skuId all come
        // from the prize's expInfo JSON string, which is parsed once for each field.
        JSONObject skuInfo = new JSONObject();
        skuInfo.put("quantity", 1);
        skuInfo.put("shopId", JSON.parseObject(getV().giftEntity.getPromotionPrize().getExpInfo()).getString("shopId"));
        skuInfo.put("spuUnit", JSON.parseObject(getV().giftEntity.getPromotionPrize().getExpInfo()).getString("spuUnit"));
        skuInfo.put("skuId", JSON.parseObject(getV().giftEntity.getPromotionPrize().getExpInfo()).getString("skuId"));
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(skuInfo);
        params.put("skuInfo", jsonArray);
        // The effective start and end times are optional and are sent only when non-empty.
        if(!TextUtils.isEmpty(getV().giftEntity.getPromotionPrize().getEffectiveStartTime())){
            params.put("effectiveStartTime", getV().giftEntity.getPromotionPrize().getEffectiveStartTime());
        }
        if(!TextUtils.isEmpty(getV().giftEntity.getPromotionPrize().getEffectiveEndTime())){
            params.put("effectiveEndTime", getV().giftEntity.getPromotionPrize().getEffectiveEndTime());
        }
        Api.getApiService()
                .activeOrder(params)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV()) {
                    @Override
                    protected void onResult(BaseResponse baseResponse) {
                        // The order id is the string form of the response data. Only a non-empty
                        // id opens the pay-success screen, with orderAmount 0, and finishes this
                        // activity; otherwise the screen stays open.
                        if(!TextUtils.isEmpty(baseResponse.getData().toString())){
                            Router.newIntent((Activity) getV())
                                    .to(PaySuccessActivity.class)
                                    .putString("orderId", baseResponse.getData().toString())
                                    .putDouble("orderAmount",0)
                                    .putString("paymentState", "兑换成功")
                                    .launch();
                            getV().finish();
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                    }
                });
    }

    public void getInvoiceList() {
        HashMap<String, Object> params = new HashMap<>();
        Api.getApiService()
                .getInvoiceList(params)
                .compose(XApi.<BaseResponse<List<InvoiceEntity>>>getApiTransformer())
                .compose(XApi.<BaseResponse<List<InvoiceEntity>>>getScheduler())
                .compose(getV().<BaseResponse<List<InvoiceEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<InvoiceEntity>>>((BaseActivity) getV(),false) {
                    @Override
                    protected void onResult(BaseResponse<List<InvoiceEntity>> invoiceListEntityBaseResponse) {
                       // getInvoiceList sends no parameters, and the returned list is passed to
                       // the view unchanged.
                       getV().setInvoiceData(invoiceListEntityBaseResponse.getData());
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }
}
