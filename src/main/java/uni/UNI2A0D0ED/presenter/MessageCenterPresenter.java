/*
 * Fetches the message centre's unread counts and marks every message read, for
 * MessageCenterActivity. getUnreadNum starts four independent requests, each tagged with the
 * position its count belongs to, so the counts can arrive in any order. updateAllRead first posts
 * a RefreshMessageEvent on the bus and then tells the view the operation finished.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import io.reactivex.Flowable;

import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.event.RefreshMessageEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.other.MessageCenterActivity;

/**
 * The message centre's unread counts and 全部已读.
 */
public class MessageCenterPresenter extends XPresent<MessageCenterActivity> {

    public void getUnreadNum() {
        // Position -1 receives the combined count. Positions 0 to 2 receive the logistics,
        // promotion and account counts, exactly as passed to setUnreadNum.
        getUnreadNum(Api.getApiService().findComMsgInfoNumByNoReadAll(), -1);
        getUnreadNum(Api.getApiService().findComMsgInfoNumByNoReadLogistics(), 0);
        getUnreadNum(Api.getApiService().findComMsgInfoNumByNoReadPromotion(), 1);
        getUnreadNum(Api.getApiService().findComMsgInfoNumByNoReadAccount(), 2);
    }

    private void getUnreadNum(Flowable<BaseResponse> request, int position) {
        request.compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV(), false) {
                    @Override
                    protected void onResult(BaseResponse response) {
                        // The data field is untyped here. Reading it through Number turns either
                        // an integer or a decimal from the JSON into an int.
                        getV().setUnreadNum(position, ((Number) response.getData()).intValue());
                    }
                });
    }

    public void updateAllRead() {
        Api.getApiService().updateAllReadByUserId()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onResult(BaseResponse response) {
                        // The event is posted before onAllRead, so screens subscribed to it can
                        // refetch their own read state too.
                        BusProvider.getBus().post(new RefreshMessageEvent());
                        getV().onAllRead();
                    }
                });
    }
}
