/*
 * Loads a coupon list for the bound fragment and passes it to the fragment's setData, choosing the
 * endpoint from the public status string. For "01" or "02" the status is sent as couponStatus to
 * the general coupon query. Every other value, including the default empty string, calls the
 * expired-coupon endpoint with no parameters. Both chains apply the same response transformer,
 * scheduler and lifecycle binding, and both hand data over only when the returned list is
 * non-empty.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.user.CouponListFragment;
import uni.UNI2A0D0ED.utils.ListUtil;

public class CouponListPresenter extends XPresent<CouponListFragment> {
    /**
     * The caller sets this before getCouponInfo. Only "01" and "02" act as filters, so leaving it
     * empty shows expired coupons.
     */
    public String status = "";

    //获取优惠券列表
    public void getCouponInfo(){
        // Example: status "02" sends {couponStatus: "02"}, while status "03" or "" falls through
        // to the else branch.
        if("01".equals(status) || "02".equals(status)){
            Map<String, Object> map = new HashMap<>();
            map.put("couponStatus", status);
            Api.getApiService().getCouponInfo(map)
                    .compose(XApi.<BaseResponse<List<CouponInfoEntity>>>getApiTransformer())
                    .compose(XApi.<BaseResponse<List<CouponInfoEntity>>>getScheduler())
                    .compose(getV().<BaseResponse<List<CouponInfoEntity>>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse<List<CouponInfoEntity>>>((BaseActivity) getV().getActivity()) {
                        @Override
                        protected void onResult(BaseResponse<List<CouponInfoEntity>> obj) {
                            // A null or empty list skips setData, so the fragment keeps whatever
                            // it showed before.
                            if(!ListUtil.isEmpty(obj.getData()))
                                getV().setData(obj.getData());
                        }

                        @Override
                        protected void onFail(String errorCode, String msg) {
                        }
                    });
        }else{ //已过期
            // Expired coupons come from a separate endpoint that takes no status map.
            Api.getApiService().getExpiredCoupon()
                    .compose(XApi.<BaseResponse<List<CouponInfoEntity>>>getApiTransformer())
                    .compose(XApi.<BaseResponse<List<CouponInfoEntity>>>getScheduler())
                    .compose(getV().<BaseResponse<List<CouponInfoEntity>>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse<List<CouponInfoEntity>>>((BaseActivity) getV().getActivity()) {
                        @Override
                        protected void onResult(BaseResponse<List<CouponInfoEntity>> obj) {
                            if(!ListUtil.isEmpty(obj.getData()))
                                getV().setData(obj.getData());
                        }
                        @Override
                        protected void onFail(String errorCode, String msg) {
                        }
                    });
        }
    }


}
