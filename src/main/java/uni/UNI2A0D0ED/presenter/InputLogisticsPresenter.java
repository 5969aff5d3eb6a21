/*
 * Handles the return-shipment form for a refund. It searches logistics companies by keyword, then
 * uploads and removes proof images through xUtils HTTP posts that carry a bearer token from
 * SPUtils. Finally it saves the delivery details against the activity's orderRefundId. Company
 * search and save go through the Api service bound to the activity lifecycle, while the file calls
 * use plain callbacks guarded by the active flag. A successful save posts RefreshRefundListEvent
 * on the bus and closes the screen.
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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.LogisticsCompanyEntity;
import uni.UNI2A0D0ED.entity.UploadedFileEntity;
import uni.UNI2A0D0ED.event.RefreshRefundListEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.order.InputLogisticsActivity;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 * 功能：提交退货物流
 */

public class InputLogisticsPresenter extends XPresent<InputLogisticsActivity> {

    /**
     * Checked before an upload or removal starts and again in their success and error callbacks,
     * so callbacks that arrive after it turns false leave the view alone. It is true from
     * construction and is changed only from outside this class.
     */
    public boolean active;

    public InputLogisticsPresenter() {
        active = true;
    }

    public void getLogisticsCompanyList(String keyWord) {
        Api.getApiService()
                .getLogisticsCompanyList(keyWord)
                .compose(XApi.<BaseResponse<List<LogisticsCompanyEntity>>>getApiTransformer())
                .compose(XApi.<BaseResponse<List<LogisticsCompanyEntity>>>getScheduler())
                .compose(getV().<BaseResponse<List<LogisticsCompanyEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<LogisticsCompanyEntity>>>((BaseActivity) getV()) {
                    @Override
                    protected void onResult(BaseResponse<List<LogisticsCompanyEntity>> listBaseResponse) {
                        // An empty or null result shows a toast asking for a new input instead of
                        // opening the company list.
                        if (!ListUtil.isEmpty(listBaseResponse.getData())) {
                            getV().showCompanyList(listBaseResponse.getData());
                        } else {
                            ToastUtils.showShortSafe("没有匹配的物流公司，请重新输入");
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }

    /**
     * 上传凭证图片
     */
    public void uploadPortraitImg(List<String> pathList, String bizCode) {
        if (!active) {
            return;
        }
        // The progress dialog shown here is dismissed in onError and onSuccess.
        getV().showDialog();
        String url = "https://files.example/" + "lbcloud-file/file/batch/upload/file";

        RequestParams params = new RequestParams(url);
        // The request is multipart so the file list can travel as a body part. Each path in
        // pathList becomes one File, fileDir is fixed to "evaluate" and bizCode is passed through.
        params.setMultipart(true);
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Authorization", "Bearer " + SPUtils.getInstance().getToken());
        List<File> files = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            files.add(new File(pathList.get(i)));
        }
        params.addBodyParameter("files", files);
        params.addBodyParameter("fileDir", "evaluate");
        params.addBodyParameter("bizCode", bizCode);
        // Logs the body parameters as JSON before the request is sent.
        Logger.json(JSON.toJSONString(params.getBodyParams()));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {
                Logger.d(arg0.toString());
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                if (!active) {
                    return;
                }
                getV().dismissDialog();
                ToastUtils.showShortSafe(arg0.toString());
                arg0.printStackTrace();
                Logger.e(arg0.toString());
            }

            @Override
            public void onFinished() {


            }

            @Override
            public void onSuccess(String result) {
                if (!active) {
                    return;
                }
                Logger.json(result);
                getV().dismissDialog();
                JSONObject object = JSON.parseObject(result);
                // This endpoint signals success with code "200" and carries its text under
                // "message", unlike the BaseResponse calls. The data field is itself a JSON array
                // string, parsed again and mapped entry by entry into UploadedFileEntity. An empty
                // array returns without updating the view.
                if ("200".equals(object.getString("code"))) {
                    String s = object.getString("data");
                    JSONArray jsonArray = JSONArray.parseArray(s);
                    if (ListUtil.isEmpty(jsonArray)) {
                        return;
                    }
                    List<UploadedFileEntity> fileEntities = new ArrayList<>();
                    for (int j = 0; j < jsonArray.size(); j++) {
                        fileEntities.add(JSONObject.parseObject(jsonArray.getJSONObject(j).toString(), UploadedFileEntity.class));
                    }
                    getV().setUploadedPic(fileEntities);
                } else {
                    ToastUtils.showShortSafe(object.getString("message"));
                }
            }
        });
    }

    public void removeFileByFileId(int position, String attachmentId) {
        if (!active) {
            return;
        }
        getV().showDialog();
        // The file is identified by attachmentId in the key query parameter. position only tells
        // the view which picture to drop.
        String url = "https://files.example/" + "lbcloud-file/file/remove/file?key=" + attachmentId;
        RequestParams params = new RequestParams(url);
        params.addHeader("Authorization", "Bearer " + SPUtils.getInstance().getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {
                Logger.d(arg0.toString());
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                if (!active) {
                    return;
                }
                getV().dismissDialog();
                ToastUtils.showShortSafe(arg0.toString());
                arg0.printStackTrace();
                Logger.e(arg0.toString());
            }

            @Override
            public void onFinished() {


            }

            @Override
            public void onSuccess(String result) {
                if (!active) {
                    return;
                }
                Logger.json(result);
                getV().dismissDialog();
                JSONObject object = JSON.parseObject(result);
                if ("200".equals(object.getString("code"))) {
                    // The picture at position is removed from the view only on code "200". The
                    // server message is toasted in both cases.
                    getV().removedPic(position);
                }
                ToastUtils.showShortSafe(object.getString("message"));
            }
        });
    }

    /**
     * Builds the delivery payload from the picked company, the form values and the activity's
     * orderRefundId. sendRemark is optional and left out when empty.
     */
    public void saveRefundDeliveryInfo(LogisticsCompanyEntity logisticsCompanyEntity, String sendByPhone, String sendRemark, String waybillId) {

        Map<String, Object> param = new HashMap<>();
        param.put("companyCode", logisticsCompanyEntity.getCompanyCode());
        param.put("companyName", logisticsCompanyEntity.getCompanyName());
        param.put("orderRefundId", getV().orderRefundId);
        param.put("sendByPhone", sendByPhone);
        if(!TextUtils.isEmpty(sendRemark)){
            param.put("sendRemark", sendRemark);
        }
        param.put("waybillId", waybillId);
        Api.getApiService()
                .saveRefundDeliveryInfo(param)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV()) {
                    @Override
                    protected void onResult(BaseResponse baseResponse) {
                        ToastUtils.showShortSafe(baseResponse.getMsg());
                        // Success here means code "0". Only then is the refund list told to
                        // refresh through the event bus and the screen closed; the message is
                        // toasted either way.
                        if(baseResponse.getCode().equals("0")){
                            BusProvider.getBus().post(new RefreshRefundListEvent());
                            getV().finish();
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                    }
                });
    }
}
