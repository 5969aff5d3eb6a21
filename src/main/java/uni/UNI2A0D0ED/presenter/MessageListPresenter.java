/*
 * Loads one of two message lists for MessageListFragment and marks single messages read. The
 * boolean passed to loadData picks the logistics or the account endpoint, and the list is handed
 * to the fragment unchanged. Marking a message read sends its id and, on success, posts a
 * RefreshMessageEvent so that unread counts elsewhere can be refetched.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.event.RefreshMessageEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.other.MessageListFragment;

/**
 * The message centre's order-logistics and service-notice tabs, and their read flags.
 */
public class MessageListPresenter extends XPresent<MessageListFragment> {

    public void loadData(boolean logistics) {
        // The wildcard type lets both endpoints, whose lists hold different element types, share
        // one pipeline and one subscriber.
        Flowable<? extends BaseResponse<? extends List<?>>> request = logistics
                ? Api.getApiService().findMsgInfoByLogistics() : Api.getApiService().findMsgInfoByAccount();
        request.compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<? extends List<?>>>((BaseActivity) getV().getActivity(), false) {
                    @Override
                    protected void onResult(BaseResponse<? extends List<?>> response) {
                        getV().setData(response.getData());
                    }
                });
    }

    public void updateReadFlagByUser(String id) {
        Map<String, Object> map = new HashMap<>();
        // The server expects the message id under the key id.
        map.put("id", id);
        // Not bound to the page's lifecycle: the tapped message often opens another screen first.
        Api.getApiService().updateReadFlagByUser(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV().getActivity(), false) {
                    @Override
                    protected void onResult(BaseResponse response) {
                        BusProvider.getBus().post(new RefreshMessageEvent());
                    }
                });
    }
}
