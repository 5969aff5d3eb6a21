/*
 * Loads hot search keywords for SearchActivity. queryHotScore is called with an empty parameter
 * map and goes through the shared API transformer and scheduler. The call is bound to the
 * activity's lifecycle, and the data list is handed to setHotWords.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.List;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.HotSearchEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.commodity.SearchActivity;
import uni.UNI2A0D0ED.utils.ListUtil;

public class SearchPresenter extends XPresent<SearchActivity> {

    public void getHotKeyData() {
        Api.getApiService().queryHotScore(new HashMap<String, Object>()).compose(XApi.<BaseResponse<List<HotSearchEntity>>>getApiTransformer())
                .compose(XApi.<BaseResponse<List<HotSearchEntity>>>getScheduler())
                .compose(a().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<HotSearchEntity>>>((BaseActivity) a()) {

                    @Override
                    protected void onFailure(String errorCode, String message) {
                    }

                    @Override
                    protected void onResult(BaseResponse<List<HotSearchEntity>> listBaseResponse) {
                        // A list that ListUtil reports as empty leaves the view's current words in
                        // place. Failures get no handling here beyond ApiSubscriber's own.
                        if (!ListUtil.isEmpty(listBaseResponse.getData()))
                            a().setHotWords(listBaseResponse.getData());
                    }
                });
    }
}
