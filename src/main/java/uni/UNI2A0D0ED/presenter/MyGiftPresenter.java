/*
 * Loads pages of the user's gifts for the chosen exchangeType into the MyGiftFragment's adapter.
 * pageNum holds the next page to request and moves forward only when a non-empty page arrives,
 * while lastPage records the last page reported by the server. A refresh resets pageNum to 1, and
 * the old items are replaced only when that reply arrives.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson2.JSONObject;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.MyGiftListEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.other.MyGiftFragment;
import uni.UNI2A0D0ED.utils.ListUtil;

public class MyGiftPresenter extends XPresent<MyGiftFragment> {
    /**
     * Read on each loadData call and sent inside the nested "param" object instead of at the top
     * level.
     */
    public int exchangeType = 1;

    public int pageNum = 1;
    public int lastPage = 1;
    private int pageSize = 10;

    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Captures the page this request asked for so that a late reply can be recognised once
        // pageNum has moved on.
        final int requestedPage = pageNum;
        params.put("pageSize", pageSize);
        JSONObject param = new JSONObject();
        param.put("exchangeType", exchangeType);
        params.put("param", param);
        Api.getApiService().getNotExchangeAndExpired(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<MyGiftListEntity>>((BaseActivity) getV().getActivity(), true) {
                    @Override
                    public void onResult(BaseResponse<MyGiftListEntity> response) {
                        // For example, a refresh resets pageNum to 1 while a page-3 load is still
                        // in flight; when the page-3 reply arrives, 3 != 1 and the reply is
                        // dropped instead of being appended to the new list.
                        if (requestedPage != pageNum) {
                            return;
                        }
                        if (response.getData() != null && !ListUtil.isEmpty(response.getData().getList())) {
                            lastPage = response.getData().getLastPage();
                            pageNum++;
                            // Old items are cleared only once the reply has arrived, so a failed
                            // refresh keeps the current list visible; an empty one clears it below.
                            if (isRefresh) {
                                getV().giftAdapter.getData().clear();
                            }
                            getV().giftAdapter.addData(response.getData().getList());
                        } else if (isRefresh && response.getData() != null) {
                            getV().giftAdapter.getData().clear();
                            // The list was cleared directly through getData(), so the adapter must
                            // be told to redraw.
                            getV().giftAdapter.notifyDataSetChanged();
                        }
                    }

                    // On failure pageNum is not advanced, so the next load asks for the same page
                    // again.
                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });
    }
}
