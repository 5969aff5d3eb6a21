/*
 * Fetches the coupons tied to a prize by making a GET request with the login token. It parses the
 * JSON reply into CouponInfoEntity objects and hands the list to the view, showing a loading
 * dialog for the duration of the request.
 */
package uni.UNI2A0D0ED.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.ui.user.PrizeListActivity;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class PrizeListPresenter extends XPresent<PrizeListActivity> {
    public void getDetailData(String prizeId) {
        getV().showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("prizeId", prizeId);
        // The prizeId goes into the query string of this URL. The params map built above is not
        // sent with the request.
        RequestParams requestParams = new RequestParams("https://api.mall.example/awl-promotion-service/npPromotionDetail/app/queryCouponInfoByPrizeId?prizeId=" + prizeId);
        requestParams.addHeader("Content-Type", "application/json");
        // The token is read from SPUtils at the moment of the call and sent as a Bearer
        // credential.
        requestParams.addHeader("Authorization", "Bearer " + SPUtils.getInstance().getToken());
        Logger.d(requestParams.getUri());
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
                // Cancel, error and finish each dismiss the dialog. onFinished also follows a
                // success, so the dialog closes on every path.
                getV().dismissDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getV().dismissDialog();
            }

            @Override
            public void onFinished() {
                getV().dismissDialog();
            }

            @Override
            public void onSuccess(String result) {
                Logger.json(result);
                JSONObject jsonObject = JSON.parseObject(result);
                // get returns the raw value, so only a string "200" matches. A numeric code of 200
                // would fall through to the failure toast.
                if ("200".equals(jsonObject.get("code"))) {
                    String data = jsonObject.getString("data");
                    JSONArray array = JSONArray.parseArray(data);
                    // A null or empty array returns without calling setData, so the view keeps its
                    // previous list.
                    if (ListUtil.isEmpty(array)) return;
                    List<CouponInfoEntity> list = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject jsonObject1 = array.getJSONObject(i);
                        // Each element is turned back into text and parsed again as a
                        // CouponInfoEntity.
                        list.add(JSONObject.parseObject(jsonObject1.toString(), CouponInfoEntity.class));
                    }
                    getV().setData(list);
                } else {
                    ToastUtils.showShortSafe("请求失败");
                }
            }
        });
    }

}
