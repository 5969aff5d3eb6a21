/*
 * Drives the follow-up review screen for one order. It fetches the earlier evaluations, uploads
 * and removes pictures through direct xUtils calls to the file service, and submits the follow-up
 * texts. additionalComment pairs each adapter item with its text in the adapter's commentTexts
 * list. On success it posts a RefreshOrderListEvent and closes the view. The two file methods send
 * a bearer token read from SPUtils, show a dialog while they run, and report back through
 * removedPic and setUploadedPic. The public active flag gates both file methods and their success
 * and error handlers, but not their cancel handlers.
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

import uni.UNI2A0D0ED.entity.AdditionalCommentEntity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.UploadedFileEntity;
import uni.UNI2A0D0ED.event.RefreshOrderListEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.other.AdditionalCommentsActivity;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 * 追评
 */
public class AdditionalCommentsPresenter extends XPresent<AdditionalCommentsActivity> {
    /**
     * When false, no file request starts, and pending success or error callbacks return before
     * calling the view.
     */
    public boolean active = true;

    public void additionalComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", getV().orderId);

        JSONArray array = new JSONArray();
        // commentTexts is read by the same index as the adapter data, so it must have at least as
        // many entries. Items with empty text are left out entirely, even if pictures were added
        // to them.
        for(int i = 0; i < getV().commentsAdapter.getData().size(); i++) {
            if(!TextUtils.isEmpty(getV().commentsAdapter.commentTexts.get(i))) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("evaId", getV().commentsAdapter.getItem(i).getId());

                // The item's businessId is sent as additionalPic only when the item has new
                // pictures, so text-only follow-ups carry no picture reference.
                if (!ListUtil.isEmpty(getV().commentsAdapter.getItem(i).getNewPics())) {
                    jsonObject.put("additionalPic", getV().commentsAdapter.getItem(i).getBusinessId());
                }

                jsonObject.put("additionalComments", getV().commentsAdapter.commentTexts.get(i));
                array.add(jsonObject);
            }
        }

        // If every text is empty, the request still goes out with an empty item array.
        map.put("item", array);

        Api.getApiService()
                .additionalComment(map)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>(getV()) {
                    @Override
                    protected void onResult(BaseResponse response) {
                        ToastUtils.showShortSafe("评价成功");
                        // The bus event lets order list screens reload before this screen closes.
                        BusProvider.getBus().post(new RefreshOrderListEvent(0));
                        getV().finish();
                    }

                    // On failure the screen stays open with the entered texts intact.
                    @Override
                    protected void onFail(String code, String message) {

                    }
                });
    }

    public void getEvaluateDetailByOrderId(String orderId) {
        Api.getApiService()
                .getEvaluateDetailByOrderId(orderId)
                .compose(XApi.<BaseResponse<List<AdditionalCommentEntity>>>getApiTransformer())
                .compose(XApi.<BaseResponse<List<AdditionalCommentEntity>>>getScheduler())
                .compose(getV().<BaseResponse<List<AdditionalCommentEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<AdditionalCommentEntity>>>(getV()) {
                    @Override
                    protected void onResult(BaseResponse<List<AdditionalCommentEntity>> response) {
                        // The list goes to the view exactly as returned, without a null or empty
                        // check here.
                        getV().setList(response.getData());
                    }

                    @Override
                    protected void onFail(String code, String message) {

                    }
                });
    }

    /**
     * fileKey is appended to the query string as given. position is captured so that removedPic
     * later receives the index from the time of the call.
     */
    public void removeFileByFileId(int position, String fileKey) {
        if (!active) return;

        // The dialog is dismissed in onSuccess or onError, but only while active is still true.
        getV().showDialog();
        String domain = "https://api.shop.example/";
        String endPoint = "lbcloud-file/file/remove/file?key=" + fileKey;
        String url = domain + endPoint;

        RequestParams params = new RequestParams(url);
        // The token is read from SPUtils each time, so the current login is used.
        params.addHeader("Authorization", "Bearer " + SPUtils.getInstance().getToken());

        // 发送POST请求
        org.xutils.x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!active) return;

                Logger.json(result);
                getV().dismissDialog();
                JSONObject jsonObject = JSON.parseObject(result);

                // The code is compared as text, so a numeric 200 in the response also matches
                // through getString. The server message is toasted whether or not the removal
                // succeeded.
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

    /**
     * Uploads all paths in one multipart request under "files", in the "evaluate" folder, grouped
     * under bizCode.
     */
    public void uploadPortraitImg(List<String> filePathList, String bizCode) {
        // The active check comes before showDialog, so an inactive presenter shows no dialog.
        if (!active) return;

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

        // All files go in one request as a list under a single body parameter.
        params.addBodyParameter("files", fileList);
        params.addBodyParameter("fileDir", "evaluate");
        params.addBodyParameter("bizCode", bizCode);
        // Logs the body parameters as JSON before sending.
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

                getV().dismissDialog();
                Logger.json(arg0);
                JSONObject object = JSON.parseObject(arg0);

                if("200".equals(object.getString("code"))) {
                    // data arrives as a JSON array that is parsed from its string form. Each
                    // element is then re-serialized and mapped to UploadedFileEntity.
                    JSONArray array = JSONArray.parseArray(object.getString("data"));
                    // A 200 response with empty or absent data calls no view method. The dialog
                    // has already been dismissed.
                    if(!ListUtil.isEmpty(array)) {
                        List<UploadedFileEntity> fileList = new ArrayList<>();
                        for(int i = 0; i < array.size(); i++) {
                            UploadedFileEntity file = JSONObject.parseObject(array.getJSONObject(i).toString(), UploadedFileEntity.class);
                            fileList.add(file);
                        }

                        getV().setUploadedPic(fileList);
                    }
                } else {
                    // On any code other than 200, the server's message is the only feedback.
                    ToastUtils.showShortSafe(object.getString("message"));
                }
            }
        });
    }
}
