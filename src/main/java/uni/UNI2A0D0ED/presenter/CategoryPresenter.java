/*
 * Loads product categories and pages through the commodities of one category for a
 * CategoryFragment view. Each request passes through the API transformer, the scheduler and the
 * view's lifecycle binding before an ApiSubscriber built on the fragment's activity receives it.
 * getCommodityList and its success callback share pageNum and totalPage. A refresh resets pageNum
 * to 1, every success advances it and stores the server's last page, and failures leave both
 * untouched.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI2A0D0ED.adapter.CommodityListAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.CategoryEntity;
import uni.UNI2A0D0ED.entity.CommodityListEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.home.CategoryFragment;

/**
 * Pages the commodity list of one category and loads the category list; pageNum is the next
 * page to request, totalPage the last page the server reported.
 */
public class CategoryPresenter extends XPresent<CategoryFragment> {

    public  int pageNum = 1;
    public  int totalPage = 1;
    private int pageSize = 20;// 这里可以更改每页请求条数

    /**
     * When isRefresh is true the request restarts at page 1 and the adapter is cleared on success.
     * When it is false the request asks for whatever page the last success left in pageNum; for
     * example, after a refresh that returned page 1, the next call asks for page 2.
     */
    public void getCommodityList(CategoryEntity entity, final CommodityListAdapter adapter, final boolean isRefresh) {

        if (isRefresh) {
            pageNum = 1;
        }
        Map<String, Object> map = new HashMap<>();
        // With a null entity nothing goes into the map, not even the paging fields, so the query
        // is sent empty.
        if (entity != null) {
            map.put("bizId", entity.getBizId());// 商家id
            map.put("saleCatId", entity.getCatId());// 分类id
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
            map.put("psort",9);
        }
        Api.getApiService().queryCommodityList(map)
                .compose(XApi.<BaseResponse<CommodityListEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<CommodityListEntity>>getScheduler())
                .compose(getV().<BaseResponse<CommodityListEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<CommodityListEntity>>((BaseActivity) getV().getActivity()) {
                    @Override
                    protected void onResult(BaseResponse<CommodityListEntity> response) {
                        totalPage = response.getData().getLastPage();
                        pageNum++;
                        if (isRefresh) {
                            // Clearing happens only on refresh and before the view gets the new
                            // page, so a load-more keeps the earlier rows in the adapter.
                            adapter.getData().clear();
                        }
                        getV().setCommodityList(response.getData().getList());
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * Fetches the category list for the fixed code and hands it unchanged to the view; failures
     * are ignored.
     */
    public void loadData() {
        Api.getApiService().getProductCategoryList("B02")
                .compose(XApi.<BaseResponse<List<CategoryEntity>>>getApiTransformer())
                .compose(XApi.<BaseResponse<List<CategoryEntity>>>getScheduler())
                .compose(getV().<BaseResponse<List<CategoryEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<CategoryEntity>>>((BaseActivity) getV().getActivity(),false) {
                    @Override
                    protected void onResult(BaseResponse<List<CategoryEntity>> response) {
                        getV().setData(response.getData());
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMsg) {
                    }
                });
    }
}
