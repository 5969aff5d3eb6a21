/*
 * Shows a share popup offering a timeline share, a session share, or copying the share URL. The
 * two share actions go through downloadBitmap on a background thread. It picks a default thumbnail
 * for a missing or .mp4 image URL, and otherwise downloads the image and lays it over a background
 * icon, both scaled to 300x300. It then sends the page URL, title, description and PNG thumbnail
 * as a webpage message through IWXAPI.sendReq with the chosen scene. An IWXAPI is created per
 * dialog from ConstantUtils.appId and shared by both share buttons.
 */
package uni.UNI2A0D0ED.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.CommodityDetailEntity;
import uni.UNI2A0D0ED.entity.ShareInfoEntity;
import uni.UNI2A0D0ED.widget.popupwindow.SharePopupWindow;

/*
分享
 */
public class ShareUtil {
    //生成微信请求的transaction标识
    private static String buildTransaction(final String type) {
        // The transaction tag is the type followed by the current millisecond count, for example
        // "webpage" plus those digits. A null type gives the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 将bmp叠加绘制到bmpRace上，生成ARGB_8888图片
     *
     * @param bmpRace 背景图片
     * @param bmp     前景图片
     * @return ARGB_8888图片
     */
    private static Bitmap toConformBitmap(Bitmap bmpRace, Bitmap bmp) {
        // The result takes the background's size, and the foreground is drawn from the top-left
        // corner over it. In downloadBitmap both bitmaps are 300x300, so the background shows only
        // through the foreground's transparent pixels.
        if (bmpRace == null) {
            return null;
        }

        int w;
        int h;
        w = bmpRace.getWidth();
        h = bmpRace.getHeight();

        Bitmap bitmap = null;

        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitmap);
        cv.drawBitmap(bmpRace, 0, 0, null);// 在 0，0坐标开始画入bmpRace
        cv.drawBitmap(bmp, 0, 0, null);// 在 0，0坐标开始画入bmp

        cv.save();
        cv.restore();

        return bitmap;
    }

    /**
     * The work runs on a new thread because it opens a network connection. The final bitmap stays
     * null after an IOException, a malformed URL, or an image that decodeStream cannot decode, and
     * in those cases no message is sent.
     */
    private static void downloadBitmap(Activity activity, ShareInfoEntity shareInfo, IWXAPI wx, int sceneType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = shareInfo.getUrl();
                Bitmap bitmap = null;
                // The suffix check is case-sensitive, so only a lowercase ".mp4" falls back to the
                // default image.
                if (TextUtils.isEmpty(shareInfo.getImgurl()) || shareInfo.getImgurl().endsWith(".mp4")) {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.img_default_share);
                } else {
                    URL myFileUrl = null;
                    try {
                        myFileUrl = new URL(shareInfo.getImgurl());

                        HttpURLConnection conn = null;
                        InputStream is = null;
                        try {
                            conn = (HttpURLConnection) myFileUrl.openConnection();
                            conn.setDoInput(true);
                            conn.connect();
                            is = conn.getInputStream();
                            Bitmap bg = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.img_wx_share_icon_back);
                            Bitmap newBg = resizeImage(bg, 300, 300);
                            bitmap = BitmapFactory.decodeStream(is);
                            if (bitmap != null) {
                                Bitmap sr = resizeImage(bitmap, 300, 300);
                                bitmap = toConformBitmap(newBg, sr);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Closing the stream and disconnecting happen whether or not reading
                            // succeeded.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException ignored) {
                                }
                            }
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }


                // A message goes out only when some thumbnail exists. A failed download sends
                // nothing and shows nothing to the user.
                if (bitmap != null) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareInfo.getTitle();
                    msg.description = shareInfo.getDescription();
                    // The thumbnail is sent as PNG bytes from ConvertUtils.bitmap2Bytes.
                    msg.thumbData = ConvertUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = createTransaction("webpage");
                    req.message = msg;
                    req.scene = sceneType;
                    wx.sendReq(req);
                }
            }
        }).start();
    }

    /**
     * Width and height are scaled independently, so the aspect ratio is not kept. A 600x400 image
     * gets scale factors 0.5 and 0.75 and becomes 300x300. The true flag turns on filtering during
     * scaling.
     */
    private static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap =
                Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    /**
     * Same flow as shareToWx, but sent to the timeline scene.
     */
    public static void shareToPyq(Activity activity, ShareInfoEntity shareInfo, IWXAPI wx) {
        downloadBitmap(activity, shareInfo, wx, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Sends to the session scene.
     */
    public static void shareToWx(Activity activity, ShareInfoEntity shareInfo, IWXAPI wx) {
        downloadBitmap(activity, shareInfo, wx, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享
     *
     * @param activity  当前页面
     * @param shareInfo 分享信息
     */
    public static void showShareDialog(Activity activity, ShareInfoEntity shareInfo) {
        // A share needs a page URL. Without one the user sees a toast and no popup is opened.
        if (TextUtils.isEmpty(shareInfo.getUrl())) {
            ToastUtils.showShortSafe("缺少分享参数");
            return;
        }
        Logger.d(shareInfo.getUrl());
        final IWXAPI wx = WXAPIFactory.createWXAPI(activity, ConstantUtils.appId);

        // Drag is disabled so the popup cannot be dismissed by dragging.
        new XPopup.Builder(activity).enableDrag(false).asCustom(new SharePopupWindow(activity, new SharePopupWindow.OnShareClick() {
            @Override
            public void onPyqShare() {
                shareToPyq(activity, shareInfo, wx);
            }

            @Override
            public void onCopyLink() {
                // Copies the page URL only, not the image URL.
                CommonUtils.copyText(shareInfo.getUrl());
                ToastUtils.showShortSafe("已复制链接");
            }

            @Override
            public void onWxShare() {
                shareToWx(activity, shareInfo, wx);
            }
        })).show();

    }

    /**
     * 分享
     *
     * @param activity  当前页面
     * @param shareInfo 分享信息
     */
    public static void showShareDialog(Activity activity, ShareInfoEntity shareInfo, CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean OrderAgglomerateRespVoBean) {
        // Same flow as the two-argument overload. The only difference is that the extra bean is
        // passed to the SharePopupWindow constructor.
        if (TextUtils.isEmpty(shareInfo.getUrl())) {
            ToastUtils.showShortSafe("缺少分享参数");
            return;
        }
        Logger.d(shareInfo.getUrl());
        final IWXAPI wx = WXAPIFactory.createWXAPI(activity, ConstantUtils.appId);

        new XPopup.Builder(activity).enableDrag(false).asCustom(new SharePopupWindow(activity, OrderAgglomerateRespVoBean, new SharePopupWindow.OnShareClick() {
            @Override
            public void onPyqShare() {
                shareToPyq(activity, shareInfo, wx);
            }

            @Override
            public void onCopyLink() {
                CommonUtils.copyText(shareInfo.getUrl());
                ToastUtils.showShortSafe("已复制链接");
            }

            @Override
            public void onWxShare() {
                shareToWx(activity, shareInfo, wx);
            }
        })).show();

    }

    /**
     * Package-private access to buildTransaction, so other classes in this package can build tags
     * in the same format.
     */
    static String createTransaction(final String type) {
        return buildTransaction(type);
    }

}
