/*
 * Loads the promotions for one product and gives the list to the view.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.List;

import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.PromotionEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.commodity.ReducedWithGiftActivity;

public class ReducedWithGiftPresenter extends XPresent<ReducedWithGiftActivity> {

    /**
     * Queries promotions by spuId and passes the response data to setPromotion unchanged. The
     * empty onFailure leaves the view as it was.
     */
    public void getPromotionInfo(String spuId) {
        Api.getApiService().getPromotionInfoByProductId(spuId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<PromotionEntity>>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<List<PromotionEntity>> response) {
                        getV().setPromotion(response.getData());
                    }

                    @Override
                    protected void onFailure(String code, String message) {

                    }
                });
    }
}
