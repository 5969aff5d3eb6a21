/*
 * Pages the evaluations of one item into a DetailCommentAdapter and fetches a count for the
 * CommentListActivity view. Both methods pick their endpoint by whether SPUtils holds a non-empty
 * token, and the two branches of each method handle the response the same way. getUserEvaluateList
 * and its callbacks share currentPage and lastPage. A refresh resets currentPage to 1, each
 * success advances it and records the server's last page, and failures change nothing.
 */
package uni.UNI2A0D0ED.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.adapter.DetailCommentAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.DetailCommentListEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.commodity.CommentListActivity;
import uni.UNI2A0D0ED.utils.SPUtils;

public class CommentListPresenter extends XPresent<CommentListActivity> {

    /**
     * After page 2 of 2 loads, currentPage becomes 3 and lastPage stays 2, so currentPage greater
     * than lastPage marks the end of the list.
     */
    public  int currentPage = 1;
    public  int lastPage = 1;
    private int pageSize = 10;// 这里可以更改每页请求条数

    /**
     * Unlike the category presenter, the paging fields are always sent, and each page is added to
     * the adapter directly rather than through the view.
     */
    public void getUserEvaluateList(final DetailCommentAdapter adapter,String productId, String evalType,final boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", currentPage);
        map.put("pageSize", pageSize);
        map.put("busItemId",productId);
        map.put("evalKind",evalType);
        // A non-empty token selects getUserEvaluateList; with no token the same map goes to
        // getUserEvaluateListForWhite.
        if(!TextUtils.isEmpty(SPUtils.getInstance().getToken())){
            Api.getApiService().getUserEvaluateList(map)
                    .compose(XApi.<BaseResponse<DetailCommentListEntity>>getApiTransformer())
                    .compose(XApi.<BaseResponse<DetailCommentListEntity>>getScheduler())
                    .compose(getV().<BaseResponse<DetailCommentListEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse<DetailCommentListEntity>>((BaseActivity) getV()) {
                        @Override
                        protected void onResult(BaseResponse<DetailCommentListEntity> response) {
                            lastPage = response.getData().getLastPage();
                            currentPage++;
                            if (isRefresh) {
                                // On refresh the adapter is cleared before addData, so the first
                                // page replaces the old rows; a load-more appends to them.
                                adapter.getData().clear();
                            }
                            adapter.addData(response.getData().getList());
                        }

                        @Override
                        protected void onFail(String errorCode, String errorMsg) {
                        }
                    });
        } else {
            Api.getApiService().getUserEvaluateListForWhite(map)
                    .compose(XApi.<BaseResponse<DetailCommentListEntity>>getApiTransformer())
                    .compose(XApi.<BaseResponse<DetailCommentListEntity>>getScheduler())
                    .compose(getV().<BaseResponse<DetailCommentListEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse<DetailCommentListEntity>>((BaseActivity) getV()) {
                        @Override
                        protected void onResult(BaseResponse<DetailCommentListEntity> response) {
                            lastPage = response.getData().getLastPage();
                            currentPage++;
                            if (isRefresh) {
                                adapter.getData().clear();
                            }
                            adapter.addData(response.getData().getList());
                        }

                        @Override
                        protected void onFail(String errorCode, String errorMsg) {
                        }
                    });
        }


    }

    /**
     * Asks for a count for one item with evalKind fixed to append. The endpoint again depends on
     * the token: getHaveAppendEvalNum when a token is present and getUserHaveAppendEvalNum without
     * one.
     */
    public void getEvalNum(String productId) {
        Map<String, Object> map = new HashMap<>();
        map.put("busItemId", productId);
        map.put("evalKind", "append");
        if (!TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
            Api.getApiService().getHaveAppendEvalNum(map)
                    .compose(XApi.<BaseResponse>getApiTransformer())
                    .compose(XApi.<BaseResponse>getScheduler())
                    .compose(getV().<BaseResponse>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV()) {
                        @Override
                        protected void onResult(BaseResponse response) {

                            // The raw BaseResponse gives untyped data, so it goes through toString
                            // and Double before being truncated to int; for example, a value
                            // printed as 4.0 becomes 4, and 2.7 would become 2.
                            getV().setEvalNum(Double.valueOf(response.getData().toString()).intValue());
                        }

                        @Override
                        protected void onFail(String errorCode, String errorMsg) {
                        }
                    });
        } else {
            Api.getApiService().getUserHaveAppendEvalNum(map)
                    .compose(XApi.<BaseResponse>getApiTransformer())
                    .compose(XApi.<BaseResponse>getScheduler())
                    .compose(getV().<BaseResponse>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV()) {
                        @Override
                        protected void onResult(BaseResponse response) {

                            // This is the same conversion as in the token branch, so a non-numeric
                            // value would throw NumberFormatException here.
                            getV().setEvalNum(Double.valueOf(response.getData().toString()).intValue());
                        }

                        @Override
                        protected void onFail(String errorCode, String errorMsg) {
                        }
                    });
        }

    }
}
