/*
 * Loads pages of products into both a list adapter and a grid adapter for the commodity list
 * screen, filtered by an optional keyword and sale category. setAdapters must be called before the
 * first response arrives, because onResult writes to both adapters. pageNum holds the next page to
 * request and advances only on success, and lastPage is overwritten by every successful response.
 */
package uni.UNI2A0D0ED.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.adapter.CommodityGridAdapter;
import uni.UNI2A0D0ED.adapter.CommodityListAdapter;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.CommodityListEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.commodity.CommodityListActivity;

public class CommodityListPresenter extends XPresent<CommodityListActivity> {
    /**
     * The default of 7 is mapped to psort 3 before sending, and every other value is sent
     * unchanged.
     */
    public int sortType = 7;
    public String saleCatId;
    public int pageNum = 1;
    public int lastPage = 1;
    private int pageSize = 10;
    private CommodityListAdapter listAdapter;
    private CommodityGridAdapter gridAdapter;
    private String keyword;

    public void setKeyWord(String keyWord) {
        this.keyword = keyWord;
    }

    public void setAdapters(CommodityGridAdapter gridAdapter, CommodityListAdapter listAdapter) {
        this.gridAdapter = gridAdapter;
        this.listAdapter = listAdapter;
    }

    public void getCommodityList(boolean refresh) {
        // A refresh always asks for page 1, and a load-more asks for the stored pageNum. Example:
        // after a successful refresh pageNum is 2, so the next load-more requests page 2 and, on
        // success, sets pageNum to 3.
        int page = refresh ? 1 : pageNum;
        // sort type 7 is sent to the server as 3
        int psort = sortType;
        if (psort == 7) {
            psort = 3;
        }
        Map<String, Object> param = new HashMap<>();
        // A null or empty keyword or saleCatId is left out of the request instead of being sent
        // blank.
        if (!TextUtils.isEmpty(keyword)) {
            param.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(saleCatId)) {
            param.put("saleCatId", saleCatId);
        }

        param.put("pageNum", page);
        param.put("pageSize", pageSize);
        param.put("psort", psort);

        Api.getApiService().queryCommodityList(param).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<CommodityListEntity>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<CommodityListEntity> response) {
                        lastPage = response.getData().getLastPage();
                        // Old items are cleared only once the new first page arrives, so they stay
                        // visible meanwhile. A failed refresh keeps them and pageNum.
                        if (refresh) {
                            listAdapter.getData().clear();
                            gridAdapter.getData().clear();
                        }
                        pageNum = page + 1;
                        // Both adapters receive the same page list, so the list and grid views
                        // stay in step.
                        listAdapter.addData(response.getData().getList());
                        listAdapter.notifyDataSetChanged();

                        gridAdapter.addData(response.getData().getList());
                        gridAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {

                    }
                });

    }
}
