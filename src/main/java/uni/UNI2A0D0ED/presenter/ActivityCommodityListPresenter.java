package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.entity.ActivityCommodityListEntity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.commodity.ActivityCommodityListActivity;
import uni.UNI2A0D0ED.utils.ListUtil;

/**
 * Pages the promotion's commodities into the view's adapter. currentPage is the next page to
 * request and starts at 1.
 */
public class ActivityCommodityListPresenter extends XPresent<ActivityCommodityListActivity> {
    public int currentPage = 1;
    public int lastPage = 1;
    private int pageSize = 20;

    public void getCommodityList(boolean refresh) {
        // A refresh restarts at page 1. Otherwise the request uses currentPage, which onResult
        // already moved past the last loaded page.
        if (refresh) {
            currentPage = 1;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", currentPage);
        map.put("pageSize", pageSize);
        map.put("promotionId", getV().promotionId);

        Api.getApiService()
                .getPromotionInfoByPromotionId(map)
                .compose(XApi.<BaseResponse<ActivityCommodityListEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<ActivityCommodityListEntity>>getScheduler())
                .compose(getV().<BaseResponse<ActivityCommodityListEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<ActivityCommodityListEntity>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<ActivityCommodityListEntity> response) {
                        // A missing or empty page changes nothing: the list, currentPage and
                        // lastPage stay as they are, so the next call asks for the same page
                        // again.
                        if (response.getData() != null && !ListUtil.isEmpty(response.getData().getList())) {
                            lastPage = response.getData().getLastPage();

                            // Old items are cleared only once the refreshed page has arrived, so
                            // they stay on screen while the request runs.
                            if(refresh) {
                                getV().commodityAdapter.getData().clear();
                            }
                            currentPage++;
                            getV().commodityAdapter.addData(response.getData().getList());
                            getV().commodityAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {

                    }
                });
    }
}
