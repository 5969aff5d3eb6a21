/*
 * Drives a discovery detail screen through FindDetailView. getData loads the item by the
 * discoveryId of the view's list entity and then records a view. The thumbs-up methods query, add
 * and remove the current user's like, then update the like state and counter on the view. Each
 * request is bound to the view's activity lifecycle, and each onFail is empty.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.FindDetailEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.viewinterfaces.FindDetailView;

public class FindDetailPresenter extends XPresent<FindDetailView> {

    /**
     * Set from the checkThumbsUpRecord response. thumbsUp and cancelThumbsUp update the view but
     * not this field.
     */
    private boolean liked;

    public void getData() {

        // getCertainMessage takes the id as a direct argument, while the other calls in this class
        // send it as discoveryId inside a map.
        Api.getApiService()
                .getCertainMessage(getV().getListEntity().getDiscoveryId())
                .compose(XApi.<BaseResponse<FindDetailEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<FindDetailEntity>>getScheduler())
                .compose(getV().getActivity().<BaseResponse<FindDetailEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<FindDetailEntity>>(getV().getActivity()) {
                    @Override
                    protected void onResult(BaseResponse<FindDetailEntity> listBaseResponse) {
                        getV().setDetailData(listBaseResponse.getData());
                        // The view count is incremented only after the detail has loaded, so a
                        // failed detail request does not count as a view.
                        addViewCount();
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }

    /**
     * Called from getData's success callback. The response body is ignored and failures are
     * swallowed.
     */
    public void addViewCount(){
        Map<String, Object> params = new HashMap<>();
        params.put("discoveryId", getV().getListEntity().getDiscoveryId());
        Api.getApiService()
                .viewTimesIncrements(params)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().getActivity().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV().getActivity(), false) {
                    @Override
                    public void onResult(BaseResponse baseResponse) {
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }

    /**
     * 查询点赞记录
     */
    public void checkThumbsUpRecord() {

        Map<String, Object> params = new HashMap<>();
        params.put("discoveryId", getV().getListEntity().getDiscoveryId());
        Api.getApiService()
                .checkThumbsUpRecord(params)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().getActivity().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV().getActivity(), false) {
                    @Override
                    public void onResult(BaseResponse baseResponse) {
                        // The data field is expected to hold a Boolean, which the cast unboxes.
                        // The same value is both stored in liked and pushed to the view.
                        liked = (boolean) baseResponse.getData();
                        getV().isLiked((boolean) baseResponse.getData());
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }

    /**
     * 发现点赞接口
     */
    public void thumbsUp() {

        Map<String, Object> params = new HashMap<>();
        params.put("discoveryId", getV().getListEntity().getDiscoveryId());
        Api.getApiService()
                .thumbsUp(params)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().getActivity().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV().getActivity(), false) {
                    @Override
                    public void onResult(BaseResponse baseResponse) {
                        // The like is applied locally only when the server's data is true. On
                        // false the icon and count stay as they were, so the view never runs ahead
                        // of the server.
                        if ((boolean) baseResponse.getData()) {
                            getV().isLiked(true);
                            getV().likeNumAdd();
                        }

                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }

    /**
     * 取消点赞记录
     */
    public void cancelThumbsUp() {

        Map<String, Object> params = new HashMap<>();
        params.put("discoveryId", getV().getListEntity().getDiscoveryId());
        Api.getApiService()
                .cancelThumbsUp(params)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().getActivity().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV().getActivity(), false) {
                    @Override
                    public void onResult(BaseResponse baseResponse) {
                        // Unlike thumbsUp, success here is judged by response code "0" rather than
                        // by the data field. Only then is the like cleared and the count
                        // decremented by one.
                        if ("0".equals(baseResponse.getCode())) {
                            getV().isLiked(false);
                            getV().likeNumMinus();
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }
}
