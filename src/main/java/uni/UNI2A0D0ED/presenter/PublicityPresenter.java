/*
 * Loads publicity content for a fragment, and the fields decide which request runs. Types 0 and 1
 * fetch second-level categories under categoryId in one unpaged call. Type 3 pages through
 * articles 20 at a time and appends them to the fragment's adapter. The page state in pageNum is
 * shared between calls.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson2.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.PublicityComplexEntity;
import uni.UNI2A0D0ED.entity.PublicityListEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.other.PublicityFragment;

public class PublicityPresenter extends XPresent<PublicityFragment> {
    /**
     * The page that the next type-3 request will ask for. It starts at 1 and goes up by one after
     * each accepted response.
     */
    public int pageNum = 1; // 页码
    /**
     * Holds the last page number reported by the server. This class stores it but never compares
     * it.
     */
    public int lastPage = 1;
    public String categoryId;
    public int type;

    public void loadData(boolean refresh) {
        if (refresh) {
            pageNum = 1;
        }
        // Only types 0, 1 and 3 send a request. Any other type makes loadData do nothing.
        if (type == 0 || type == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("level", 2);
            map.put("pid", categoryId);
            Api.getApiService().queryProductPublicityByCulturalType(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse<List<PublicityComplexEntity>>>((BaseActivity) getV().getActivity()) {
                        @Override
                        protected void onResult(BaseResponse<List<PublicityComplexEntity>> response) {
                            getV().setComplexPublicity(response.getData());
                        }

                        @Override
                        protected void onFailure(String code, String message) {

                        }
                    });
        } else if (type == 3) {
            if (refresh) {
                pageNum = 1;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("pageNum", pageNum);
            // Captures the page this request asked for so that a stale reply can be recognised.
            // For example, if page 2 is in flight when a refresh resets pageNum to 1, the page 2
            // reply sees 2 != 1 and is dropped.
            final int requestedPage = pageNum;
            map.put("pageSize", 20);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("oneClassId", categoryId);
            map.put("param", jsonObject);
            Api.getApiService().getPageArticleInfo(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse<PublicityListEntity>>((BaseActivity) getV().getActivity()) {
                        @Override
                        protected void onResult(BaseResponse<PublicityListEntity> response) {
                            if (requestedPage != pageNum) {
                                return;
                            }
                            lastPage = response.getData().getLastPage();
                            // Moves to the next page only after a reply is accepted, so a failed
                            // request retries the same page.
                            pageNum++;
                            if (refresh) {
                                // On refresh the old items are cleared before page 1 is appended,
                                // so the list is replaced instead of doubled.
                                getV().listAdapter.getData().clear();
                            }
                            getV().listAdapter.addData(response.getData().getList());
                        }

                        @Override
                        protected void onFailure(String code, String message) {

                        }
                    });
        }
    }
}
