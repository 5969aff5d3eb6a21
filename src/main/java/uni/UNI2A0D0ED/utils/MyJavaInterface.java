/*
 * Registers a JavaScript bridge on a WebView so the loaded page can drive the hosting activity.
 * Through it the page can open native screens with values parsed from JSON strings, close or go
 * back, show dialogs and share sheets, save images, and read the stored login token. Bridge calls
 * arrive on a WebView background thread, so steps that touch views, permissions or the WebView are
 * moved to the main thread through runOnUiThread or the shared main-looper handler. Several
 * actions only post events on the app bus (logo, loading, base64 save), leaving the real work to
 * their subscribers. The token is handed out only when the current page's host is in TOKEN_HOSTS,
 * with the URL read from the main thread by pageUrl.
 */
package uni.UNI2A0D0ED.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonParseException;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.valbeto.pickphotos.pickphotos.crop.util.MediaScannerUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.MyGiftEntity;
import uni.UNI2A0D0ED.entity.ShareInfoEntity;
import uni.UNI2A0D0ED.entity.WebConfirmOrderEntity;
import uni.UNI2A0D0ED.event.ChangeLoadingEvent;
import uni.UNI2A0D0ED.event.PDFDisableEvent;
import uni.UNI2A0D0ED.event.SaveBase64Event;
import uni.UNI2A0D0ED.event.SetMainLogoEvent;
import uni.UNI2A0D0ED.ui.commodity.ActivityCommodityListActivity;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.ui.commodity.CommodityListActivity;
import uni.UNI2A0D0ED.ui.commodity.SearchActivity;
import uni.UNI2A0D0ED.ui.order.OrderDetailActivity;
import uni.UNI2A0D0ED.ui.login.LoginActivity;
import uni.UNI2A0D0ED.ui.other.MessageCenterActivity;
import uni.UNI2A0D0ED.ui.other.MyGiftActivity;
import uni.UNI2A0D0ED.ui.other.PublicityActivity;
import uni.UNI2A0D0ED.ui.other.SuperCouponActivity;
import uni.UNI2A0D0ED.ui.other.WebActivity;
import uni.UNI2A0D0ED.ui.user.GiftConfirmOrderActivity;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

public class MyJavaInterface {

    /**
     * Main-thread handler shared by pageUrl and saveImage, used to hop from the bridge thread onto
     * the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /** The hosts of the app's own H5 pages (home, activities, blind box, agreements). */
    private static final List<String> TOKEN_HOSTS = Arrays.asList("shop.example", "app.shop.example", "app.mall.example");

    /** The page's URL, read on the main thread as WebView asks (the bridge's calls come on their own thread). */
    private String pageUrl(WebView webView) {
        // On the main thread getUrl is called directly; posting a task and waiting for it here
        // would block the very thread that has to run it, so the call would never return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return webView.getUrl();
        }
        // Otherwise the read is wrapped in a FutureTask and posted to the main looper, and the
        // bridge thread blocks in get until the main thread has run it.
        FutureTask<String> url = new FutureTask<>(webView::getUrl);
        handler.post(url);
        try {
            return url.get();
        } catch (Exception e) {
            // An interrupted or failed wait yields null, which getToken turns into an empty
            // result.
            return null;
        }
    }


    @SuppressLint("JavascriptInterface")
    public void addTokenJsInterface(BaseActivity baseActivity, WebView webView) {
        webView.addJavascriptInterface(new Object() {

            // Saves a base64 image by posting SaveBase64Event, so the decoding and writing happen
            // in whichever subscriber handles that event. The toast is shown first, before any
            // permission check.
            @JavascriptInterface
            @SuppressLint("CheckResult")
            public void base64ToPicture(String base64) {
                ToastUtils.showShort("保存中");
                // Permission requests need the activity on the main thread, so the rest runs
                // through runOnUiThread.
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result from getCompactWritePermission lets the event go out at
                        // once. Any other result requests WRITE_EXTERNAL_STORAGE first, and the
                        // event is posted only if it is granted; on denial nothing happens.
                        if (CheckPermissionUtils.getCompactWritePermission() == null) {
                            Logger.json(base64);
                            BusProvider.getBus().post(new SaveBase64Event(base64));
                        } else {
                            RxPermissions rxPermissions = new RxPermissions(baseActivity);
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean result) throws Exception {
                                    if (result) {
                                        Logger.json(base64);
                                        BusProvider.getBus().post(new SaveBase64Event(base64));
                                    }
                                }
                            });
                        }
                    }
                });
            }


            // Expects JSON such as {"shopSpuId":"12","shopSkuId":"34"}. Only shopSpuId is
            // required, and the other four values are forwarded as read, null when absent.
            @JavascriptInterface
            public void toCommodityDetailPage(String param) {
                Logger.json(param);
                JSONObject jsonObject = JSON.parseObject(param);
                String shopSpuId = jsonObject.getString("shopSpuId");
                String shopSkuId = jsonObject.getString("shopSkuId");
                String spuId = jsonObject.getString("spuId");
                String activityType = jsonObject.getString("activityType");
                String promotionId = jsonObject.getString("promotionId");
                // With an empty or missing shopSpuId the call is dropped without any message,
                // unlike the list pages, which show a toast.
                if (!TextUtils.isEmpty(shopSpuId)) {
                    Router.newIntent(baseActivity)
                            .to(CommodityDetailActivity.class)
                            .putString("shopSpuId", shopSpuId)
                            .putString("shopSkuId", shopSkuId)
                            .putString("spuId", spuId)
                            .putString("activityType", activityType)
                            .putString("promotionId", promotionId)
                            .launch();
                }
            }

            // Logs the number the page reports under tag html at error level; nothing else reacts.
            @JavascriptInterface
            public void notifyPageFullyLoaded(float r) {
                Log.e("html", "......" + r);
            }


            @JavascriptInterface
            public void toCommodityListPage(String param) {
                // The value is read from catId but passed to the list screen under the key
                // saleCatId.
                String saleCatId = JSON.parseObject(param).getString("catId");
                if (!TextUtils.isEmpty(saleCatId)) {
                    Router.newIntent(baseActivity)
                            .to(CommodityListActivity.class)
                            .putString("saleCatId", saleCatId)
                            .launch();
                } else {
                    ToastUtils.showShortSafe("参数错误");
                }
            }

            @JavascriptInterface
            public void toActivityCommodityListPage(String param) {
                String promotionId = JSON.parseObject(param).getString("promotionId");
                if (!TextUtils.isEmpty(promotionId)) {
                    Router.newIntent(baseActivity)
                            .to(ActivityCommodityListActivity.class)
                            .putString("promotionId", promotionId)
                            .launch();
                } else {
                    ToastUtils.showShortSafe("参数错误");
                }
            }

            // The same 10001 is sent both as an extra and as the request code, so the login result
            // comes back to baseActivity's onActivityResult with that code. The param is not read.
            @JavascriptInterface
            public void halfwayToLogin(String param) {
                Router.newIntent(baseActivity)
                        .to(LoginActivity.class)
                        .putInt("requestCode", 10001)
                        .putBoolean("isToMain", false)
                        .requestCode(10001)
                        .launch();
            }

            @JavascriptInterface
            public void toOrderDetailPage(String param) {
                // orderId is forwarded even when the key is absent, in which case the detail
                // screen receives null.
                String orderId = JSON.parseObject(param).getString("orderId");
                Router.newIntent(baseActivity)
                        .to(OrderDetailActivity.class)
                        .putString("orderId", orderId)
                        .launch();
            }

            @JavascriptInterface
            public String getToken(String param) {
                // Only the app's own pages get the member's token.
                if (!TOKEN_HOSTS.contains(Uri.parse(String.valueOf(pageUrl(webView))).getHost())) {
                    // Trace: if pageUrl returns null, String.valueOf gives "null", Uri.parse finds
                    // no host in it, and contains(null) is false, so the page gets an empty
                    // string.
                    return "";
                }
                // When no token is stored this method returns an empty string rather than null, so
                // script can test for empty.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
                    return SPUtils.getInstance().getToken();
                }
                return "";

            }


            // Finishes the activity directly from the bridge thread, without stepping back through
            // the WebView's history.
            @JavascriptInterface
            public void navigateClose(String param) {
                baseActivity.finish();
            }


            @JavascriptInterface
            public void navigateBack(String param) {
                BaseActivity activity = baseActivity;
                // WebView history must be read and changed on the main thread, hence
                // runOnUiThread. When there is no earlier page, the activity is finished instead.
                baseActivity.runOnUiThread(() -> {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        activity.finish();
                    }
                });
            }

            @JavascriptInterface
            public void openShareWindow(String param) {
                // Parses the JSON straight into ShareInfoEntity; a null result shows no dialog.
                ShareInfoEntity shareInfo = JSON.parseObject(param, ShareInfoEntity.class);
                Logger.d(shareInfo);
                if (shareInfo != null) {
                    ShareUtil.showShareDialog(baseActivity, shareInfo);
                }


            }

            @JavascriptInterface
            public void showDialog(String param) {
                // Shows param as plain message text with cancel and confirm buttons; no click
                // handlers are attached here.
                new XPopup.Builder(baseActivity).asCustom(new CommonHintDialog.Builder(baseActivity)
                        .setMessage(param)
                        .setNegativeButton("取消")
                        .setPositiveButton("确定")
                        .create()).show();
            }

            @JavascriptInterface
            public void log(String s, boolean isTest) {
                if (isTest) {
                    Logger.d(s);
                } else {
                    Logger.d(s);
                }
            }

            @JavascriptInterface
            public void openUrlOnNewPage(String param) {
                Logger.d(param);
                String url = JSON.parseObject(param).getString("url");
                // isShowTitle defaults to false when the key is absent: {"url":"u"} passes false,
                // and {"url":"u","isShowTitle":true} passes true.
                boolean isShowTitle = JSON.parseObject(param).get("isShowTitle") != null ? JSON.parseObject(param).getBoolean("isShowTitle") : false;
                Router.newIntent(baseActivity)
                        .to(WebActivity.class)
                        .putString("url", url)
                        .putBoolean("isShowTitle", isShowTitle)
                        .launch();
            }


            @JavascriptInterface
            public void setMainLogo(String param) {
                Logger.json(param);
                // Reads logoData.titleImg from nested JSON, then posts SetMainLogoEvent from the
                // main thread.
                String titleImg = JSON.parseObject(param).getJSONObject("logoData").getString("titleImg");
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getBus().post(new SetMainLogoEvent(titleImg));
                    }
                });
            }


            @JavascriptInterface
            public void showLoading(String param) {
                int targetPage;
                boolean isShow;
                // ChangeLoadingEvent is posted only when param parses to an object. targetPage and
                // isShow are unboxed into primitives, so both keys must be present.
                JSONObject jsonObject = JSON.parseObject(param);
                if (jsonObject != null) {
                    targetPage = jsonObject.getInteger("targetPage");
                    isShow = jsonObject.getBoolean("isShow");
                    BusProvider.getBus().post(new ChangeLoadingEvent(isShow, targetPage));
                }
            }


            @JavascriptInterface
            public void disableLoading() {
                // Takes no arguments and only posts PDFDisableEvent for its listeners.
                BusProvider.getBus().post(new PDFDisableEvent());
            }

            @JavascriptInterface
            public void toCouponListPage(String param) {
                Router.newIntent(baseActivity)
                        .to(SuperCouponActivity.class)
                        .launch();
            }

            @JavascriptInterface
            public void toConfirmOrderPage(String param) {
                Logger.d(param);
                // Turns the page's order data into the MyGiftEntity that GiftConfirmOrderActivity
                // expects. Image, name, prize id and validity go into the prize bean. Shop, unit
                // and SKU id from the first skuInfo entry are packed as a JSON string into
                // expInfo. The promotion and record ids each fill their own bean.
                WebConfirmOrderEntity webConfirmOrderEntity = JSON.parseObject(param, WebConfirmOrderEntity.class);
                try {
                    if (null != webConfirmOrderEntity) {
                        MyGiftEntity giftEntity = new MyGiftEntity();
                        MyGiftEntity.PromotionPrizeBean promotionPrize = new MyGiftEntity.PromotionPrizeBean();
                        promotionPrize.setPrizeFileId(webConfirmOrderEntity.getImgUrl());
                        promotionPrize.setPrizeName(webConfirmOrderEntity.getSpuNmae());
                        promotionPrize.setPrizeId(webConfirmOrderEntity.getPrizeId());
                        promotionPrize.setEffectiveEndTime(webConfirmOrderEntity.getEffectiveEndTime());
                        promotionPrize.setEffectiveStartTime(webConfirmOrderEntity.getEffectiveStartTime());
                        JSONObject expObject = new JSONObject();
                        // Only the first SKU is used, so skuInfo must hold at least one entry.
                        expObject.put("shopId", webConfirmOrderEntity.getSkuInfo().get(0).getShopId());
                        expObject.put("spuUnit", webConfirmOrderEntity.getSkuInfo().get(0).getSpuUnit());
                        expObject.put("skuId", webConfirmOrderEntity.getSkuInfo().get(0).getSkuId());
                        promotionPrize.setExpInfo(expObject.toString());
                        giftEntity.setPromotionPrize(promotionPrize);
                        MyGiftEntity.PromotionBean promotion = new MyGiftEntity.PromotionBean();
                        promotion.setPromotionId(webConfirmOrderEntity.getPromotionId());
                        giftEntity.setPromotion(promotion);
                        MyGiftEntity.PrizeRecordBean prizeRecord = new MyGiftEntity.PrizeRecordBean();
                        prizeRecord.setId(webConfirmOrderEntity.getRecordId());
                        giftEntity.setPrizeRecord(prizeRecord);
                        Router.newIntent(baseActivity)
                                .to(GiftConfirmOrderActivity.class)
                                .putSerializable("giftEntity", giftEntity)
                                .launch();
                    } else {
                        ToastUtils.showShortSafe("数据格式出错");
                    }
                } catch (JsonParseException e) {
                    ToastUtils.showShortSafe("数据格式错误");
                    e.printStackTrace();
                }

            }

            @JavascriptInterface
            public void toMyGiftPage(String data) {
                Logger.d(data);
                // data is only logged; the gift page always opens with pagePosition 1.
                Router.newIntent(baseActivity)
                        .to(MyGiftActivity.class)
                        .putInt("pagePosition", 1)
                        .launch();
            }

            @JavascriptInterface
            public void saveImage(String param) {
                // Moves to the main thread first through the shared handler, because the
                // permission check and the dialog need it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        checkWritePermission(param);
                    }
                });
            }

            // Not exposed to script. Applies the same permission gate as base64ToPicture, then
            // offers the save dialog.
            final void checkWritePermission(String param) {
                baseActivity.runOnUiThread(new Runnable() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void run() {
                        if (CheckPermissionUtils.getCompactWritePermission() == null) {
                            showCustomServiceDialog(param);
                        } else {
                            RxPermissions rxPermissions = new RxPermissions(baseActivity);
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean result) throws Exception {
                                    if (result) {
                                        showCustomServiceDialog(param);
                                    }
                                }
                            });
                        }
                    }
                });
            }

            // Asks before saving. On confirm, param is loaded by Glide as a bitmap with disk
            // caching, written to a public directory by BitmapUtils, and its Uri is handed to the
            // media scanner so gallery apps can list it.
            final void showCustomServiceDialog(String param) {
                new XPopup.Builder(baseActivity).asCustom(new CommonHintDialog.Builder(baseActivity)
                        .setTitle("保存图片")
                        .setMessage("微信识别二维码添加专属客服")
                        .setNegativeButton("取消")
                        .setPositiveButton("确认", new CommonHintDialog.ButtonClick() {
                            @Override
                            public void onButtonClick(CommonHintDialog dialog) {
                                dialog.dismiss();
                                Glide.with(baseActivity).asBitmap().load(param).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        Uri uri = BitmapUtils.savePicToPublicDir(baseActivity, resource);
                                        MediaScannerUtil.scanMediaFile(baseActivity, uri);
                                        ToastUtils.showShort("保存成功");
                                    }
                                });
                            }
                        })
                        .create()).show();
            }

            @JavascriptInterface
            public void toMessageCenterPage(String param) {
                // position must be present in the JSON, because it is unboxed into an int.
                int pagePosition = JSON.parseObject(param).getInteger("position");
                Router.newIntent(baseActivity)
                        .to(MessageCenterActivity.class)
                        .putInt("position", pagePosition)
                        .launch();
            }

            @JavascriptInterface
            public void toPublicityPage(String param) {
                JSONObject object = JSON.parseObject(param);
                // position is required for the same reason; publicityData is passed on as a raw
                // string.
                int position = object.getInteger("position");
                String publicityData = object.getString("publicityData");
                Router.newIntent(baseActivity)
                        .to(PublicityActivity.class)
                        .putInt("position", position)
                        .putString("publicityData", publicityData)
                        .launch();
            }

            @JavascriptInterface
            public void toSearchPage(String param) {
                Router.newIntent(baseActivity)
                        .to(SearchActivity.class)
                        .launch();
            }

        }, "wlyxls");
    }


    /**
     * Shows text as a long toast using the WebView's context.
     */
    private static void showToast(WebView webView, String text) {
        Toast toast = Toast.makeText(webView.getContext(), text, Toast.LENGTH_LONG);
        toast.show();
    }
}
