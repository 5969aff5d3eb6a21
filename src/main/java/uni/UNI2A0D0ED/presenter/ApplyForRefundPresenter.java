/*
 * Submits a refund or return request built from the view's form fields and manages the pictures
 * attached to it through the file service. pictureKey is generated on the first upload and reused
 * afterwards. It serves as the bizCode of every upload batch and as the picture value that
 * createRefund sends, so all batches share one key. On success createRefund posts order-list and
 * refund-list refresh events, sets result 2002 and finishes the view. After a parse error or API
 * failure it re-enables confirmTv. The public active flag gates the file requests and their
 * success and error handlers.
 */
package uni.UNI2A0D0ED.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.UploadedFileEntity;
import uni.UNI2A0D0ED.event.RefreshOrderListEvent;
import uni.UNI2A0D0ED.event.RefreshRefundListEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.order.ApplyForRefundActivity;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class ApplyForRefundPresenter extends XPresent<ApplyForRefundActivity> {
    /**
     * This stays null until the first upload and then keeps the same value for the presenter's
     * lifetime.
     */
    private String pictureKey;

    public boolean active = true;

    public void createRefund() {
        // Without a product order id the method returns before building or sending anything.
        if(TextUtils.isEmpty(getV().orderItem.getProdOrderId())) {
            ToastUtils.showShortSafe("数据有误，不能执行本操作");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // refundReasonIndex must be a valid index into refundReasonOptions.
        map.put("applicationReason", getV().refundReasonOptions.get(getV().refundReasonIndex));
        // A commodity status index of 0 is sent as "1"; any other index is sent as "2".
        map.put("receivingStatus", getV().commodityStatusIndex == 0? "1": "2");
        // The field must hold a number, optionally led by "¥", which is cut off before parsing:
        // "¥12.50" gives 12.5. Other text such as "." shows a toast and re-enables submit.
        try {
            map.put("refundAmount", getV().refundAmountEdt.getText().toString().contains("¥")? Double.parseDouble(getV().refundAmountEdt.getText().toString().substring(1)): Double.parseDouble(getV().refundAmountEdt.getText().toString()));
        } catch (NumberFormatException e) {
            ToastUtils.showShortSafe("请输入正确的退货金额");
            getV().confirmTv.setEnabled(true);
            return;
        }
        // A refund type index of 1 is sent as "2"; any other index is sent as "1".
        map.put("refundType", getV().refundTypeIndex == 1? "2": "1");
        map.put("orderId", getV().orderItem.getOrderId());
        map.put("phone", getV().phone);
        // The quantity is sent as trimmed text and is not parsed or checked here.
        map.put("quantity", getV().quantityEdt.getText().toString().trim());
        map.put("prodOrderId", getV().orderItem.getProdOrderId());

        if(!TextUtils.isEmpty(getV().refundDesEdt.getText().toString().trim())) {
            map.put("applicationExplain", getV().refundDesEdt.getText().toString().trim());
        }
        // The picture key is sent only when the view still lists uploaded files and a key has been
        // generated.
        if(!ListUtil.isEmpty(getV().uploadedFiles) && !TextUtils.isEmpty(pictureKey)) {
            map.put("picture", pictureKey);
        }

        Api.getApiService()
                .createRefund(map)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onResult(BaseResponse response) {
                        ToastUtils.showShortSafe(response.getMsg());
                        BusProvider.getBus().post(new RefreshOrderListEvent(0));
                        BusProvider.getBus().post(new RefreshRefundListEvent());
                        // Result code 2002 tells the launching screen that a refund was created.
                        getV().setResult(2002);
                        getV().finish();
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        // Re-enabling the button lets the user retry after a failed submission.
                        getV().confirmTv.setEnabled(true);
                    }
                });
    }

    /**
     * Removes one uploaded picture through the same file-service endpoint and flow as the
     * follow-up review screen, then reports the removal to the view by position.
     */
    public void removeFileByFileId(int position, String fileKey) {
        if (!active) return;

        getV().showDialog();
        String domain = "https://api.shop.example/";
        String endPoint = "lbcloud-file/file/remove/file?key=" + fileKey;
        String url = domain + endPoint;

        RequestParams params = new RequestParams(url);
        params.addHeader("Authorization", "Bearer " + SPUtils.getInstance().getToken());

        // 发送POST请求
        org.xutils.x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!active) return;

                Logger.json(result);
                getV().dismissDialog();
                JSONObject jsonObject = JSON.parseObject(result);

                // removedPic runs only when the code is 200, but the server message is toasted in
                // both cases.
                if ("200".equals(jsonObject.getString("code"))) {
                    getV().removedPic(position);
                }
                ToastUtils.showShortSafe(jsonObject.getString("message"));
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (!active) return;

                getV().dismissDialog();
                ToastUtils.showShortSafe(ex.toString());
                ex.printStackTrace();
                Logger.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Logger.d(cex.toString());
            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void uploadPortraitImg(List<String> filePathList) {
        if (!active) return;

        // Only the first upload creates a key, so later batches are grouped with the earlier ones.
        if(TextUtils.isEmpty(pictureKey)) {
            pictureKey = UUID.randomUUID().toString().trim();
        }
        getV().showDialog();
        String path = "lbcloud-file/file/batch/upload/file";
        String url = "https://api.shop.example/" + path;
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Authorization", "Bearer " + SPUtils.getInstance().getToken());

        List<File> fileList = new ArrayList<>();
        for(int i = 0; i < filePathList.size(); i++) {
            fileList.add(new File(filePathList.get(i)));
        }
        params.addBodyParameter("files", fileList);
        params.addBodyParameter("fileDir", "evaluate");
        params.addBodyParameter("bizCode", pictureKey);
        Logger.json(JSON.toJSONString(params.getBodyParams()));

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {
                Logger.d(arg0.toString());
            }

            @Override
            public void onError(Throwable ex, boolean arg1) {
                if (!active) return;

                getV().dismissDialog();
                ToastUtils.showShortSafe(ex.toString());
                ex.printStackTrace();
                Logger.e(ex.toString());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                if (!active) return;

                Logger.json(arg0);
                getV().dismissDialog();
                JSONObject object = JSON.parseObject(arg0);

                if("200".equals(object.getString("code"))) {
                    // data is parsed from its string form, and each element is mapped to
                    // UploadedFileEntity.
                    JSONArray array = JSONArray.parseArray(object.getString("data"));
                    if(!ListUtil.isEmpty(array)) {
                        List<UploadedFileEntity> fileList = new ArrayList<>();
                        for(int i = 0; i < array.size(); i++) {
                            UploadedFileEntity file = JSONObject.parseObject(array.getJSONObject(i).toString(), UploadedFileEntity.class);
                            fileList.add(file);
                        }

                        // The view receives only the files from this batch; empty data calls no
                        // view method.
                        getV().setUploadedPic(fileList);
                    }
                } else {
                    ToastUtils.showShortSafe(object.getString("message"));
                }
            }
        });
    }
}
