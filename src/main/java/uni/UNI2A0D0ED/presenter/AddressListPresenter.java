/*
 * Loads the user's address list ten at a time into an adapter that the view supplies through
 * setAdapter. setAdapter must be called before the first response arrives, because the result
 * handler writes straight into that adapter. Unlike the other list calls, this request has no
 * lifecycle binding and passes showLoading on to ApiSubscriber.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.adapter.AddressListAdapter;
import uni.UNI2A0D0ED.entity.AddressListEntity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.address.AddressListActivity;

public class AddressListPresenter extends XPresent<AddressListActivity> {
    public int currentPage = 1;
    public int lastPage = 1;
    private int pageSize = 10;
    private AddressListAdapter adapter;

    public void setAdapter(AddressListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A refresh resets currentPage before the request. Each success then adds one, so a refresh
     * followed by a load-more requests page 1, then page 2, and leaves currentPage at 3.
     */
    public void getAddressList(boolean refresh, boolean showLoading) {
        if(refresh) {
            currentPage = 1;
        }

        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("pageNum", currentPage);
        jsonMap.put("pageSize", pageSize);

        Api.getApiService()
                .getAddressList(jsonMap)
                .compose(XApi.<BaseResponse<AddressListEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<AddressListEntity>>getScheduler())
                .subscribe(new ApiSubscriber<BaseResponse<AddressListEntity>>(getV(), showLoading) {
                    @Override
                    protected void onResult(BaseResponse<AddressListEntity> response) {
                        // The handler assumes getData() is not null; the response is used without
                        // a check.
                        lastPage = response.getData().getLastPage();

                        currentPage++;

                        if(refresh){ /*如果是刷新则清空列表*/
                            adapter.getData().clear();
                        }
                        /*适配器添加数据*/
                        adapter.addData(response.getData().getList());
                    }

                    // A failure leaves currentPage as it was, so a failed refresh stays at page 1.
                    @Override
                    protected void onFail(String code, String message) {

                    }
                });
    }
}
