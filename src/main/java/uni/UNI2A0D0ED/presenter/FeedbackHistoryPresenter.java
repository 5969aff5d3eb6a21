/*
 * Loads the user's feedback history page by page into the activity's adapter, using page as the
 * next page to request and pageSize 10. A refresh resets page to 1 and, once a response arrives,
 * replaces the adapter contents instead of appending. Unlike a plain append, a response is used
 * only when it carries a non-empty list.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.FeedbackHistoryListEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.other.FeedbackHistoryActivity;
import uni.UNI2A0D0ED.utils.ListUtil;

public class FeedbackHistoryPresenter extends XPresent<FeedbackHistoryActivity> {
    /**
     * Starts at 1 and increases by one only after a page with items, so empty pages never move it
     * forward.
     */
    public int page = 1;
    public int totalPages = 1;
    private int pageSize = 10;

    /**
     * refresh:是否刷新
     */
    public void loadData(final boolean refresh){
        if(refresh){
            page = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", pageSize);

        Api.getApiService().getFeedbackHistoryList(map)
                .compose(XApi.<BaseResponse<FeedbackHistoryListEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<FeedbackHistoryListEntity>>getScheduler())
                .compose(getV().<BaseResponse<FeedbackHistoryListEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<FeedbackHistoryListEntity>>((BaseActivity) getV()) {
                    @Override
                    public void onResult(BaseResponse<FeedbackHistoryListEntity> obj) {
                        // A null or empty page changes nothing. Even on a refresh the old items
                        // stay and totalPages keeps its previous value.
                        if(obj.getData() != null && !ListUtil.isEmpty(obj.getData().getList())) {
                            totalPages = obj.getData().getLastPage();
                            // The page advances before the clear, which makes no difference
                            // because nothing in between reads it.
                            page++;
                            if(refresh) {
                                getV().adapter.getData().clear();
                            }
                            getV().adapter.addData(obj.getData().getList());
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });
    }
}
