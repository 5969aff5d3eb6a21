/*
 * Loads the premium coupon list for SuperCouponActivity and lets the user claim one.
 * premiumCouponsList picks the logged-in or the not-logged-in endpoint by whether SPUtils holds a
 * non-empty token, and both paths pass the response data to setDataList. receiveByCoupon claims a
 * coupon by id and, on success, calls premiumCouponsList again so the shown list reflects the
 * claim. Each request applies the shared API transformer, scheduler and lifecycle binding.
 */
package uni.UNI2A0D0ED.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.List;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.other.SuperCouponActivity;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class SuperCouponPresenter extends XPresent<SuperCouponActivity> {

    /**
     * 查询超级优惠券信息列表（按是否登录选择接口）
     */
    public void premiumCouponsList() {
        // The same empty map goes to whichever endpoint is chosen.
        HashMap<String, Object> maps = new HashMap<>();
        // Without braces, each branch of this if/else is the single request chain that follows it.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getToken()))
            Api.getApiService().premiumCouponsList(maps)
                    .compose(XApi.<BaseResponse<List<CouponInfoEntity>>>getApiTransformer())
                    .compose(XApi.<BaseResponse<List<CouponInfoEntity>>>getScheduler())
                    .compose(a().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse<List<CouponInfoEntity>>>((BaseActivity) a()) {


                        @Override
                        protected void onFailure(String errorCode, String message) {
                        }

                        @Override
                        public void onResult(BaseResponse<List<CouponInfoEntity>> result) {
                            // The data is passed on without an emptiness check, so setDataList
                            // receives whatever the server returned.
                            a().setDataList(result.getData());
                        }
                    });
        else
            Api.getApiService().premiumCouponsListNotLogin(maps)
                    .compose(XApi.<BaseResponse<List<CouponInfoEntity>>>getApiTransformer())
                    .compose(XApi.<BaseResponse<List<CouponInfoEntity>>>getScheduler())
                    .compose(a().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse<List<CouponInfoEntity>>>((BaseActivity) a()) {


                        // Errors from the not-logged-in endpoint are left to ApiSubscriber, and
                        // the view keeps its current list.
                        @Override
                        protected void onFailure(String errorCode, String message) {
                        }

                        @Override
                        public void onResult(BaseResponse<List<CouponInfoEntity>> result) {
                            a().setDataList(result.getData());
                        }
                    });

    }

    /**
     * 领取优惠券，成功后刷新列表
     */
    public void receiveByCoupon(String couponInfoId) {
        Api.getApiService().receiveByCoupon(couponInfoId)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) a()) {


                    @Override
                    protected void onFailure(String errorCode, String message) {
                    }

                    @Override
                    public void onResult(BaseResponse result) {
                        // Shows a success toast before the refresh, so the message appears even if
                        // reloading the list later fails.
                        ToastUtils.showShortSafe("领取成功");
                        // The refresh checks the token again, so the endpoint is chosen anew each
                        // time.
                        premiumCouponsList();
                    }
                });

    }
}
