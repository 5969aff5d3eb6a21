/*
 * Fetches the comments tied to one order and passes the list to a CommentDetailActivity view,
 * ignoring failures.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.List;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.AdditionalCommentEntity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.order.CommentDetailActivity;

public class CommentDetailPresenter extends XPresent<CommentDetailActivity> {

    /**
     * The view is itself an activity, so it is cast straight to BaseActivity for the subscriber.
     * The request is bound to the view's lifecycle, and the response data goes to setList
     * unchanged.
     */
    public void getEvaluateDetailByOrderId(String orderId) {
        Api.getApiService().getEvaluateDetailByOrderId(orderId)
                .compose(XApi.<BaseResponse<List<AdditionalCommentEntity>>>getApiTransformer())
                .compose(XApi.<BaseResponse<List<AdditionalCommentEntity>>>getScheduler())
                .compose(getV().<BaseResponse<List<AdditionalCommentEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<AdditionalCommentEntity>>>((BaseActivity) getV()) {
                    @Override
                    protected void onResult(BaseResponse<List<AdditionalCommentEntity>> response) {
                        getV().setList(response.getData());
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMsg) {
                    }
                });

    }
}
