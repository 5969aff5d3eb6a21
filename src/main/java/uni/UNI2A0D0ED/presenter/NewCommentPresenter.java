/*
 * Supports NewCommentActivity in reviewing an order: it loads the order detail, uploads and
 * removes review pictures through direct xUtils posts, and submits one review item per row of the
 * commodity adapter. getDetailData stores the order in orderDetail, and saveComment reads it for
 * each row's shop id, so the detail has to be loaded before saving. The public attached flag is
 * checked before each picture request and in its callbacks; while it is false, the view is not
 * touched. After a successful save, a RefreshOrderListEvent is posted and the activity finishes.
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
import uni.UNI2A0D0ED.entity.OrderDetailEntity;
import uni.UNI2A0D0ED.entity.UploadedFileEntity;
import uni.UNI2A0D0ED.event.RefreshOrderListEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.other.NewCommentActivity;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class NewCommentPresenter extends XPresent<NewCommentActivity> {
    /**
     * Set only by getDetailData, and read by saveComment to fill in each row's shopId.
     */
    private OrderDetailEntity orderDetail;
    /**
     * Starts true and is checked at the start of removeFileByFileId and uploadPortraitImg and at
     * the top of their callbacks; when it is false, a reply is ignored without calling the view.
     */
    public boolean attached = true;

    public void getDetailData() {
        Api.getApiService().getOrderDetail(getV().orderId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<OrderDetailEntity>>((BaseActivity) getV()) {

                    @Override
                    protected void onResult(BaseResponse<OrderDetailEntity> response) {
                        orderDetail = response.getData();
                        getV().setDetailData(response.getData());
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });
    }

    // 根据图片的id删除图片
    public void removeFileByFileId(int position, String fileId) {
        // fileId is sent as the key query parameter; position is kept only to tell the view which
        // picture to drop.
        if (!attached){
            return;
        }
        getV().showDialog();
        String url = "lbcloud-file/file/remove/file" + "?key=" + fileId;
        url = "https://shop.example/" + url;
        RequestParams requestParams = new RequestParams(url);
        requestParams.addHeader("Content-Type", "application/json");
        requestParams.addHeader("Authorization", "Bearer " + SPUtils.getInstance().getToken());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String res) {
                if (!attached){
                    return;
                }
                Logger.json(res);
                getV().dismissDialog();
                JSONObject resBean = JSON.parseObject(res);
                // The picture is removed from the view only when the code is "200", but the
                // server's message is shown in both cases.
                if ("200".equals(resBean.getString("code"))) {
                    getV().removedPic(position);
                }
                ToastUtils.showShortSafe(resBean.getString("message"));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the dialog is closed without a toast, and the picture stays
                // in the view.
                if (!attached){
                    return;
                }
                getV().dismissDialog();
                Logger.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void saveComment(String isAnonymous) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", getV().orderId);
        params.put("isAnonymous", isAnonymous);
        JSONArray items = new JSONArray();

        // Row i is paired with the i-th entry of the order's shop list, so that list's order must
        // match the adapter rows.
        for (int i = 0; i < getV().commodityAdapter.getData().size(); i++) {
            JSONObject item = new JSONObject();
            item.put("score", getV().commodityAdapter.getItem(i).getRating());
            // 获取该商品的商家id
            item.put("shopId", orderDetail.getOmsOrderShops().get(i).getShopId());
            item.put("skuId", getV().commodityAdapter.getItem(i).getSkuId());
            item.put("spuId", getV().commodityAdapter.getItem(i).getSpuId());
            item.put("promotionType", getV().commodityAdapter.getItem(i).getPromotionType());
            // The row's business id is sent as evalPic only when that row has uploaded pictures;
            // otherwise the field is left out.
            if (!ListUtil.isEmpty(getV().commodityAdapter.getItem(i).getUploadedPics())) {
                item.put("evalPic", getV().commodityAdapter.getItem(i).getBusinessId());
            }
            // commentTexts is indexed by row position. Blank text leaves evalContent out of the
            // item.
            if (!TextUtils.isEmpty(getV().commodityAdapter.commentTexts.get(i))) {
                item.put("evalContent", getV().commodityAdapter.commentTexts.get(i));
            }
            items.add(item);
        }
        params.put("items", items);
        Api.getApiService().saveComment(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV()) {

                    @Override
                    protected void onResult(BaseResponse response) {
                        // The toast shows the server's message; the refresh event tells order
                        // lists to reload before this screen closes. On failure the screen stays
                        // open.
                        ToastUtils.showShortSafe(response.getMsg());
                        BusProvider.getBus().post(new RefreshOrderListEvent(0));
                        getV().finish();
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {

                    }
                });
    }

    /**
     * Turns every path into a File and sends them all under the single "files" multipart field,
     * together with fileDir "evaluate" and the given bizCode.
     */
    public void uploadPortraitImg(List<String> files, String bizCode) {
        if (!attached){
            return;
        }
        getV().showDialog();
        String url = "https://shop.example/" + "lbcloud-file/file/batch/upload/file";
        RequestParams requestParams = new RequestParams(url);
        requestParams.setMultipart(true);
        requestParams.addHeader("Content-Type", "application/json");
        // The signing headers are made as XApi makes them: the sign covers the time and token sent.
        String time = XApi.getX_Request_Time();
        String token = XApi.getX_Request_Token();
        requestParams.addHeader("X-Request-Sign", XApi.getX_Request_Sign(time, token));
        requestParams.addHeader("X-Request-Time", time);
        requestParams.addHeader("X-Request-Token", token);
        requestParams.addHeader("Authorization", "Bearer " + SPUtils.getInstance().getToken());
        // The files are added in the order of the paths list.
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            fileList.add(new File(files.get(i)));
        }
        requestParams.addBodyParameter("files", fileList);
        requestParams.addBodyParameter("fileDir", "evaluate");
        requestParams.addBodyParameter("bizCode", bizCode);
        Logger.json(JSON.toJSONString(requestParams.getBodyParams()));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String res) {
                if (!attached){
                    return;
                }
                Logger.json(res);
                getV().dismissDialog();
                JSONObject resBean = JSON.parseObject(res);
                if ("200".equals(resBean.getString("code"))) {
                    // data is read as a string and parsed as a JSON array; each element becomes an
                    // UploadedFileEntity in order, and the view receives the whole list in a
                    // single call.
                    JSONArray resDataJson = JSONArray.parseArray(resBean.getString("data"));
                    // An empty array makes no view call; the dialog has already been dismissed
                    // above.
                    if (!ListUtil.isEmpty(resDataJson)) {
                        List<UploadedFileEntity> uploadedFileEntityList = new ArrayList<>();
                        for (int i = 0; i < resDataJson.size(); i++) {
                            // 逐个处理文件信息
                            UploadedFileEntity uploadedFileEntity = JSONObject.parseObject(resDataJson.getJSONObject(i).toString(), UploadedFileEntity.class);
                            uploadedFileEntityList.add(uploadedFileEntity);
                        }
                        getV().setUploadedPic(uploadedFileEntityList);
                    }
                } else {
                    // A code other than "200" shows the server's message and leaves the pictures
                    // unchanged.
                    ToastUtils.showShortSafe(resBean.getString("message"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (!attached){
                    return;
                }
                getV().dismissDialog();
                // A network error closes the dialog and shows the exception text; no picture is
                // added.
                ToastUtils.showShortSafe(ex.toString());
                ex.printStackTrace();
                Logger.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request is only logged.
                Logger.d(cex.toString());
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
