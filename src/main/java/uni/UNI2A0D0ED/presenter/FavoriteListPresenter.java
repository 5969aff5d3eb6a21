/*
 * Pages through the user's favorites into the activity's adapter and removes single favorites. The
 * page field holds the next page to request and advances once per non-null response. A refresh
 * resets it to 1 and replaces the adapter contents rather than appending. totalPages is copied
 * from each response's last-page value. A successful delete posts RefreshCartEvent on the bus and
 * reloads the list from the first page.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.FavoriteListEntity;
import uni.UNI2A0D0ED.event.RefreshCartEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.user.FavoriteListActivity;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class FavoriteListPresenter extends XPresent<FavoriteListActivity> {
    /**
     * The next page to request. Example: after the first load succeeds it is 2, so the next
     * loadData(false) fetches page 2.
     */
    public int page = 1;
    /**
     * Taken from getLastPage on each response and not used for any check in this class.
     */
    public int totalPages = 1;
    private int pageSize = 10;

    /**
     * refresh:是否刷新
     */
    public void loadData(final boolean refresh){
        // Only the request page is reset here. The old items are cleared later, when a response
        // arrives, so they stay visible until then.
        if(refresh){
            page = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", pageSize);

        Api.getApiService().getFavoriteList(map)
                .compose(XApi.<BaseResponse<FavoriteListEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<FavoriteListEntity>>getScheduler())
                .compose(getV().<BaseResponse<FavoriteListEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<FavoriteListEntity>>((BaseActivity) getV(), true) {
                    @Override
                    protected void onResult(BaseResponse<FavoriteListEntity> obj) {
                        if(obj.getData() != null) {
                            totalPages = obj.getData().getLastPage();
                            // Clearing inside onResult means a failed refresh leaves the current
                            // list and page number as they were.
                            if(refresh) {
                                getV().adapter.getData().clear();
                            }
                            // The page advances even when the returned list is empty.
                            page++;
                            getV().adapter.addData(obj.getData().getList());

                            // After adding, an empty adapter calls disableManage, for example
                            // after a refresh that returns no favorites.
                            if(getV().adapter.getData().size() == 0){
                                getV().disableManage();
                            }
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });
    }

    /**
     * 删除已收藏的商品
     * shopSpuId: 商品id
     */
    public void deleteCommodity(String shopSpuId){
        Map<String, Object> map = new HashMap<>();
        map.put("shopSpuId", shopSpuId);

        Api.getApiService().deleteFavorite(map)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV()) {
                    @Override
                    protected void onResult(BaseResponse obj) {
                        ToastUtils.showShortSafe(obj.getMsg());
                        BusProvider.getBus().post(new RefreshCartEvent());
                        // Reloads from page 1 so the deleted item disappears and paging starts
                        // over.
                        loadData(true);
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });

    }
}
