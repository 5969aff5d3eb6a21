/*
 * Loads the promotion messages for MessageSaleFragment and marks single messages read. loadData
 * passes its refresh flag through to ApiSubscriber and hands the returned list straight to the
 * fragment. updateReadFlagByUser posts a RefreshMessageEvent once the server accepts it. Both
 * subscribers override onFail with an empty body, so a failed request leaves the screen as it was.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.MessageSaleEntity;
import uni.UNI2A0D0ED.event.RefreshMessageEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.other.MessageSaleFragment;

/**
 * Promotion messages of the message centre, and their read flags.
 */
public class MessageSalePresenter extends XPresent<MessageSaleFragment> {

    /**
     * The list has no paging: every load replaces it.
     */
    public void loadData(boolean refresh) {
        // refresh goes to ApiSubscriber as its second argument, the slot that the read-flag call
        // below fills with false.
        Api.getApiService().findMsgInfoByPromotion()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<MessageSaleEntity>>>((BaseActivity) getV().getActivity(), refresh) {
                    @Override
                    protected void onResult(BaseResponse<List<MessageSaleEntity>> response) {
                        getV().setData(response.getData());
                    }

                    // This empty override means the subscriber itself reacts to no failure, and
                    // the list keeps its previous contents.
                    @Override
                    protected void onFail(String code, String message) {
                    }
                });
    }

    public void updateReadFlagByUser(String id) {
        Map<String, Object> map = new HashMap<>();
        // The message id is sent under the key id, the same shape as in the logistics and account
        // lists.
        map.put("id", id);
        // Not bound to the page's lifecycle: the tapped message often opens another screen first.
        Api.getApiService().updateReadFlagByUser(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV().getActivity(), false) {
                    @Override
                    protected void onResult(BaseResponse response) {
                        // Other screens listening for this event can refetch their unread counts
                        // after a message is read.
                        BusProvider.getBus().post(new RefreshMessageEvent());
                    }

                    @Override
                    protected void onFail(String code, String message) {
                    }
                });
    }
}
