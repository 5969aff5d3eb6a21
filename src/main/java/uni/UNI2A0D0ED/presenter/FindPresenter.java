/*
 * Backs the find fragment. It loads and clears the user's search-keyword history, saves a new
 * keyword and then reloads the history, and fetches the items matching a keyword. Results are
 * pushed into FindFragment, requests are bound to the fragment's lifecycle, and failures are
 * ignored. The fragment's host activity is cast to BaseActivity for the subscriber, so the
 * fragment must be attached to such an activity.
 */
package uni.UNI2A0D0ED.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.FindHistoryKeyEntity;
import uni.UNI2A0D0ED.entity.FindListEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.home.FindFragment;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class FindPresenter extends XPresent<FindFragment> {

    public void getHistoryKeys() {
        Map<String, Object> params = new HashMap<>();
        // The keywordType "find" scopes the history. saveFindHistory sends the same value, so
        // keywords it saves show up in this list.
        params.put("keywordType", "find");
        Api.getApiService()
                .getFindHistory(params)
                .compose(XApi.<BaseResponse<List<FindHistoryKeyEntity>>>getApiTransformer())
                .compose(XApi.<BaseResponse<List<FindHistoryKeyEntity>>>getScheduler())
                .compose(getV().<BaseResponse<List<FindHistoryKeyEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<FindHistoryKeyEntity>>>((BaseActivity) getV().getActivity()) {
                    @Override
                    protected void onResult(BaseResponse<List<FindHistoryKeyEntity>> listBaseResponse) {
                        getV().setHistoryData(listBaseResponse.getData());
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }

    /**
     * Sends an empty map, so no keywordType is passed. On success the server message is toasted
     * and the history is cleared by passing null to setHistoryData.
     */
    public void deleteFindHistory() {

        Api.getApiService()
                .deleteFindHistory(new HashMap<String, Object>())
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV().getActivity(), false) {
                    @Override
                    protected void onResult(BaseResponse baseResponse) {
                        ToastUtils.showShortSafe(baseResponse.getMsg());
                        getV().setHistoryData(null);
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                    }
                });
    }

    public void saveFindHistory(String keyWord) {

        Map<String, Object> params = new HashMap<>();
        params.put("keywordType", "find");
        params.put("keyword", keyWord);
        Api.getApiService()
                .saveFindHistory(params)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV().getActivity(), false) {
                    @Override
                    protected void onResult(BaseResponse listBaseResponse) {
                        // Refetches the full history after a save instead of appending locally, so
                        // the shown list is exactly what the server returns.
                        getHistoryKeys();
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }

    public void loadData(String keyWord) {

        Map<String, Object> params = new HashMap<>();
        // An empty or null keyword leaves the key out entirely. For example, loadData("") and
        // loadData(null) both send an empty map and get the unfiltered list.
        if (!TextUtils.isEmpty(keyWord))
            params.put("keyword", keyWord);
        Api.getApiService()
                .getFindData(params)
                .compose(XApi.<BaseResponse<List<FindListEntity>>>getApiTransformer())
                .compose(XApi.<BaseResponse<List<FindListEntity>>>getScheduler())
                .compose(getV().<BaseResponse<List<FindListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<FindListEntity>>>((BaseActivity) getV().getActivity()) {
                    @Override
                    protected void onResult(BaseResponse<List<FindListEntity>> listBaseResponse) {
                        // Each response replaces the fragment's data through setData. No paging
                        // parameters are sent.
                        getV().setData(listBaseResponse.getData());
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }
}
