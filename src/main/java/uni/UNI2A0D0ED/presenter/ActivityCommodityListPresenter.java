/*
 * Loads a promotion's commodities page by page into the view's adapter, where a refresh reloads
 * from page 1. getCommodityList sends the page number, page size and the view's promotionId
 * through the API service with the shared transformers and lifecycle binding. On a non-empty
 * result it stores the server's last page, replaces or extends the adapter data and advances
 * currentPage. currentPage and lastPage are public so the view can read them, for example to
 * decide whether more pages remain.
 */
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

public class ActivityCommodityListPresenter extends XPresent<ActivityCommodityListActivity> {
    /**
     * Next page to request. It starts at 1 and is set to the requested page plus one after each
     * non-empty response.
     */
    public int currentPage = 1;
    public int lastPage = 1;
    private int pageSize = 20;

    public void getCommodityList(boolean refresh) {
        // A refresh requests page 1 but leaves currentPage alone until a response arrives. For
        // example, after pages 1 and 2 have loaded, currentPage is 3; a refresh requests page 1
        // and sets it to 2 only on success.
        int page = refresh ? 1 : currentPage;

        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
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
                        // A missing or empty page changes nothing, except that an empty refresh
                        // clears the list: otherwise the list, currentPage and lastPage stay as
                        // they are, so the next call asks for the same page again.
                        if (response.getData() != null && !ListUtil.isEmpty(response.getData().getList())) {
                            lastPage = response.getData().getLastPage();

                            // The list is cleared only once new data is in hand, so a failed
                            // refresh leaves the old items on screen.
                            if(refresh) {
                                getV().commodityAdapter.getData().clear();
                            }
                            // The captured page is used rather than currentPage, so the next page
                            // follows the one actually returned, even for a refresh.
                            currentPage = page + 1;
                            getV().commodityAdapter.addData(response.getData().getList());
                            getV().commodityAdapter.notifyDataSetChanged();
                        } else if (refresh && response.getData() != null) {
                            getV().commodityAdapter.getData().clear();
                            getV().commodityAdapter.notifyDataSetChanged();
                            currentPage = 1;
                        }
                    }

                    // A failure leaves the list and the page counters unchanged.
                    @Override
                    protected void onFail(String code, String message) {

                    }
                });
    }
}
