/*
 * Loads the figures shown on the "mine" screen from the API and passes each one to the
 * MineFragment view; it also handles sign-out. Each API call goes through the API transformer, the
 * scheduler and the view's lifecycle binding, then subscribes with an ApiSubscriber built on the
 * fragment's host activity. getUserInfo stores the user's experience in a shared field and only
 * then calls getMemberLevelList, which reads that field, so the level lookup always runs after
 * user info arrives. logout uses an xUtils post instead; when the reply's code is "200" it clears
 * the stored login state and returns to MainActivity.
 */
package uni.UNI2A0D0ED.presenter;

import android.content.Intent;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.entity.CustomBannerInfoEntry;
import uni.UNI2A0D0ED.entity.FavoriteListEntity;
import uni.UNI2A0D0ED.entity.MemberLevelEntity;
import uni.UNI2A0D0ED.entity.MemberLevelListEntity;
import uni.UNI2A0D0ED.entity.OrderCountEntity;
import uni.UNI2A0D0ED.entity.SearchHistoryEntity;
import uni.UNI2A0D0ED.entity.UserInfoEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.home.MineFragment;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class MinePresenter extends XPresent<MineFragment> {
    /**
     * Written by getUserInfo just before getMemberLevelList runs, and read in that method's
     * callback; it stays 0 until user info has loaded once.
     */
    private int experience = 0;

    /**
     * Shows the size of the returned coupon list, not a total from the server, so only coupons
     * matching the couponStatus code sent are counted.
     */
    public void getCouponInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("couponStatus", "01");
        Api.getApiService().getCouponInfo(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<CouponInfoEntity>>>((BaseActivity) getV().getActivity(), false) {
                    @Override
                    protected void onResult(BaseResponse<List<CouponInfoEntity>> response) {
                        // An empty list still calls the view with "0", so a count left over from
                        // an earlier load is replaced.
                        if (!ListUtil.isEmpty(response.getData())){
                            getV().setCouponNum("" + response.getData().size());
                        }else{
                            getV().setCouponNum("0");
                        }
                    }

                    // A failure leaves the shown coupon number as it was.
                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });
    }

    public void getCustomBannerInfo() {
        Api.getApiService().getCustomBannerInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<CustomBannerInfoEntry>>((BaseActivity) getV().getActivity(), false) {
                    @Override
                    protected void onFail(String errorCode, String msg) {
                        // Passing null on failure means the view is called on both paths and can
                        // hide or reset the banner itself.
                        getV().setCustomBannerInfo(null);
                    }

                    @Override
                    protected void onResult(BaseResponse<CustomBannerInfoEntry> response) {
                        getV().setCustomBannerInfo(response.getData());
                    }
                });
    }

    /**
     * Only the first page of 20 favorites is requested, but the count shown is the server's total;
     * for example, 45 favorites show "45" even though 20 items arrive.
     */
    public void getFavoriteCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        params.put("pageSize", 20);
        Api.getApiService().getFavoriteList(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<FavoriteListEntity>>((BaseActivity) getV().getActivity(), false) {
                    @Override
                    protected void onResult(BaseResponse<FavoriteListEntity> response) {
                        // When the first page is empty, the total is ignored and "0" is shown.
                        if (!ListUtil.isEmpty(response.getData().getList())){
                            getV().setFavoriteNum("" + response.getData().getTotal());
                        }else{
                            getV().setFavoriteNum("0");
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });
    }

    /**
     * 会员等级
     */
    private void getMemberLevelList() {

        // Looks for the level whose range from levelEmpiricalVal to levelEmpiricalValMax contains
        // experience, inclusive at both ends, and reports how far through that range the user is
        // as a percentage.
        Api.getApiService().getMemberLevelList()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<MemberLevelListEntity>>((BaseActivity) getV().getActivity(), false) {

                    @Override
                    protected void onResult(BaseResponse<MemberLevelListEntity> response) {
                        for (int i = 0; i < response.getData().getList().size(); i++) {
                            MemberLevelEntity levelEntity = response.getData().getList().get(i);
                            // The break takes the first matching level, so a value on a shared
                            // boundary goes to the level listed earlier; if no level matches,
                            // setUserLevel is never called.
                            if (experience >= levelEntity.getLevelEmpiricalVal() && experience <= levelEntity.getLevelEmpiricalValMax()) {
                                // 当前等级下的经验值进度
                                int value = ((experience - levelEntity.getLevelEmpiricalVal()) * 100 / (levelEntity.getLevelEmpiricalValMax() - levelEntity.getLevelEmpiricalVal()));
                                // Integer division truncates. For example, with val 100, max 300
                                // and experience 150, the result is 50*100/200 = 25. A result of
                                // 0, such as experience equal to val, is raised to 1, and
                                // experience equal to max gives 100.
                                int res = value == 0 ? 1 : value;
                                getV().setUserLevel(levelEntity, res);
                                break;
                            }
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });
    }

    public void getOrderCounts() {
        Map<String, Object> params = new HashMap<>();
        // Counts for all of these status codes are requested in one call as a single
        // comma-separated value, and the returned list goes to the view unchanged.
        params.put("orderStatuss", "01,03,04,11,88");
        Api.getApiService().getOrderCount(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<OrderCountEntity>>>((BaseActivity) getV().getActivity(), false) {
                    @Override
                    protected void onResult(BaseResponse<List<OrderCountEntity>> response) {
                        getV().setOrderNums(response.getData());
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(boolean isShowLoading) {
        // isShowLoading is passed to ApiSubscriber as its second argument, where the other calls
        // in this class pass false.
        Api.getApiService().getUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<UserInfoEntity>>((BaseActivity) getV().getActivity(), isShowLoading) {

                    @Override
                    protected void onResult(BaseResponse<UserInfoEntity> response) {
                        if (response.getData() != null) {
                            getV().setUserData(response.getData());
                            // experience must be set before getMemberLevelList is called, because
                            // that method's callback reads the field to choose the level.
                            experience = response.getData().getEmpiricalNowValue();
                            getMemberLevelList();
                        } else {
                            // When the response carries no user data, neither the profile nor the
                            // level is updated; only the error toast is shown.
                            ToastUtils.showShortSafe("账号信息错误，请退出重试");
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });
    }

    public void unBindingUserTags() {

    }

    /**
     * 退出登录
     */
    public void logout() {
        // The dialog shown here is dismissed in onSuccess and onError, which covers both outcomes
        // of the post.
        getV().showDialog();
        // The token is sent twice, once as the token query parameter and once in the Bearer
        // Authorization header below.
        String url = "https://shop.example/" + "lbcloud-oauth/oauth/logout" + "?token=" + SPUtils.getInstance().getToken();
        RequestParams requestParams = new RequestParams(url);
        requestParams.addHeader("Authorization", "Bearer " + SPUtils.getInstance().getToken());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                getV().dismissDialog();
                JSONObject resBean = JSON.parseObject(result);
                // Sign-out counts as successful only when the body's code field is the string
                // "200"; any other code shows the server's message and keeps the token.
                if (!TextUtils.isEmpty(resBean.getString("code")) && "200".equals(resBean.getString("code"))) {
                    ToastUtils.showShortSafe("已退出登录");
                    // The token is cleared by storing an empty string; the saved user info and the
                    // search history are cleared next.
                    SPUtils.getInstance().putToken("");
                    SPUtils.removeObject(getV().getActivity(), UserInfoEntity.class, "SP_USER_INFO");
                    // 置空搜索缓存
                    SPUtils.putObject(getV().getActivity(), null, new TypeToken<List<SearchHistoryEntity>>(){}.getType(), "searchHistory");
                    ((MainActivity) getV().getActivity()).tabBar.setSelect(0);
                    // The tab bar is reset to the first tab, then MainActivity is relaunched with
                    // CLEAR_TOP so that activities above an existing MainActivity in the task are
                    // closed.
                    Router.newIntent(getV().getActivity())
                            .to(MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .launch();
                } else {
                    ToastUtils.showShortSafe(resBean.getString("message"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the dialog is closed and the exception text is shown as a
                // toast; the stored token is kept.
                getV().dismissDialog();
                Logger.d(ex.toString());
                ToastUtils.showShortSafe(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
