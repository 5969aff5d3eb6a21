/*
 * Pages products usable with one coupon into the view's list and grid adapters, taking the coupon
 * id from the view's couponInfoId. Paging works the same way as the plain commodity list: a
 * refresh restarts at page 1, and pageNum moves to the next page only after a successful response.
 * The difference is that couponInfoId and psort travel inside a nested JSON object under the key
 * param, next to the top-level pageNum and pageSize.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson2.JSONObject;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.CommodityByCouponListEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.commodity.CouponCommodityListActivity;

public class CouponCommodityListPresenter extends XPresent<CouponCommodityListActivity> {
    public int sortType = 7;
    public int pageNum = 1;
    public int lastPage = 1;
    private int pageSize = 10;


    public void getCommodityList(boolean refresh) {
        int page = refresh ? 1 : pageNum;
        // sort type 7 is sent to the server as 3
        int psort = sortType;
        if (psort == 7) {
            psort = 3;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", page);
        param.put("pageSize", pageSize);
        JSONObject object = new JSONObject();
        object.put("couponInfoId", getV().couponInfoId);
        object.put("psort", psort);
        param.put("param", object);

        Api.getApiService().getCommodityListByCouponId(param).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<CommodityByCouponListEntity>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<CommodityByCouponListEntity> response) {
                        // The adapters are read from the view on each response, so the activity
                        // must have created them before the first result. Old items are cleared
                        // only when a refresh result arrives, so a failed refresh keeps them
                        // visible.
                        lastPage = response.getData().getLastPage();
                        if (refresh) {
                            getV().listAdapter.getData().clear();
                            getV().gridAdapter.getData().clear();
                        }
                        // Example: a refresh requests page 1 and then sets pageNum to 2 for the
                        // next load-more.
                        pageNum = page + 1;
                        getV().listAdapter.addData(response.getData().getList());
                        getV().listAdapter.notifyDataSetChanged();

                        getV().gridAdapter.addData(response.getData().getList());
                        getV().gridAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {

                    }
                });

    }

}
