/*
 * Runs the home screen's start-up requests: a version check, a new-user coupon query and coupon
 * claiming. Each request passes through the API transformer, the scheduler and the view's
 * lifecycle binding, in that order, before an ApiSubscriber hands the result to MainActivity. The
 * version check shows an upgrade hint only when isNewer finds the server's version above the
 * installed version name. The coupon query picks its endpoint by whether a token is stored.
 */
package uni.UNI2A0D0ED.presenter;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import uni.UNI2A0D0ED.entity.AppVersionEntity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class MainPresenter extends XPresent<MainActivity> {

    /**
     * 检查新版本：服务器的版本比本应用的版本名新时弹出更新提示
     */
    public void getMobileVersionLast() {
        // An empty parameter map is sent, so only the version in the returned data decides whether
        // the hint appears.
        Api.getApiService().getMobileVersionLast(new HashMap<>())
                .compose(XApi.<BaseResponse<AppVersionEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<AppVersionEntity>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<AppVersionEntity>>(getV(), false) {
                    @Override
                    protected void onResult(BaseResponse<AppVersionEntity> response) {
                        // Null data shows no hint. A version that does not parse as dotted
                        // integers also shows none, because isNewer returns false for it.
                        if (response.getData() != null && isNewer(response.getData().getVersion())) {
                            getV().showUpgradeHint(response.getData());
                        }
                    }
                });
    }

    /**
     * 新人优惠券（按是否登录选择接口），有券时弹出第一张
     */
    public void getNewUserCoupon() {
        // An empty stored token selects the endpoint for signed-out users. Any non-empty token
        // selects the signed-in one.
        Flowable<BaseResponse<List<CouponInfoEntity>>> request = TextUtils.isEmpty(SPUtils.getInstance().getToken())
                ? Api.getApiService().newUserCouponWithoutLogin(new HashMap<>())
                : Api.getApiService().newUserCouponWithLogin(new HashMap<>());
        request.compose(XApi.<BaseResponse<List<CouponInfoEntity>>>getApiTransformer())
                .compose(XApi.<BaseResponse<List<CouponInfoEntity>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<CouponInfoEntity>>>(getV(), false) {
                    @Override
                    protected void onResult(BaseResponse<List<CouponInfoEntity>> response) {
                        // Only the first coupon of a non-empty list is shown. An empty or null
                        // list shows nothing.
                        if (!ListUtil.isEmpty(response.getData())) {
                            getV().showNewUserCoupon(response.getData().get(0));
                        }
                    }
                });
    }

    /**
     * 领取优惠券
     */
    public void receiveByCoupon(String couponInfoId) {
        Api.getApiService().receiveByCoupon(couponInfoId)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onResult(BaseResponse result) {
                        // The response body is not inspected; reaching onResult is itself the
                        // success signal.
                        ToastUtils.showShortSafe("领取成功");
                    }
                });
    }

    /**
     * Compares number by number with the app's version name: 1.10 is newer than 1.9.
     */
    private boolean isNewer(String version) {
        try {
            // Both sides are split on dots. For example, an installed 1.9 gives [1, 9] and a
            // server 1.10 gives [1, 10].
            String[] own = getV().getPackageManager().getPackageInfo(getV().getPackageName(), 0).versionName.split("\\.");
            String[] last = version.split("\\.");
            // The loop runs to the longer length and reads a missing place as 0. So 1.2 against
            // 1.2.0 compares 0 with 0 at the third place, stays equal and ends with false. The
            // first differing place decides: 1.10 beats 1.9 at the second place because 10 > 9.
            for (int i = 0; i < Math.max(own.length, last.length); i++) {
                int a = i < last.length ? Integer.parseInt(last[i]) : 0;
                int b = i < own.length ? Integer.parseInt(own[i]) : 0;
                if (a != b) {
                    return a > b;
                }
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            // A missing package, or a part such as 2-beta that is not a number, falls through to
            // false, so no hint is shown.
            e.printStackTrace();
        }
        return false;
    }
}
