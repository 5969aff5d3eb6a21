/*
 * Receives events from the push SDK and turns a transparent push message into navigation.
 * onReceiveMessageData first sends a display receipt, then decodes the UTF-8 payload into a
 * PushEntity and unescapes slashes in its URL. It then opens the target page at once through
 * openPushPage when a process named after the app package is running, or else starts MainActivity
 * with the entity in its extras. openPushPage picks an activity, in-app web page or browser from
 * the entity's messageType and type codes, and each intent it starts carries
 * FLAG_ACTIVITY_NEW_TASK because a service context has no task of its own. The remaining SDK
 * callbacks only log or do nothing.
 */
package uni.UNI2A0D0ED.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;

import uni.UNI2A0D0ED.entity.PushEntity;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.order.OrderDetailActivity;
import uni.UNI2A0D0ED.ui.other.MessageCenterActivity;
import uni.UNI2A0D0ED.ui.other.WebActivity;

public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is only logged; nothing here stores or uploads it.
        Logger.e("onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The receipt is sent before parsing, and any exception from it is caught, so a failed
        // receipt never stops the message from being handled.
        try {
            handleFeedBackMessageStatic(context, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d(JSON.toJSONString(msg));
        byte[] payload = msg.getPayload();
        String data = null;
        try {
            // If decoding fails, data stays null and the message is only logged as
            // errorPushMessage.
            data = new String(payload, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(data)) {

            PushEntity pushEntity = JSON.parseObject(data, PushEntity.class);
            Logger.json(JSON.toJSONString(pushEntity));
            // A null entity opens nothing.
            if (pushEntity != null) {
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(pushEntity.getUrl())) {
                    Logger.d(pushEntity.getUrl());
                    String url = pushEntity.getUrl().replaceAll("\\\\/", "/");
                    Logger.d(url);
                    pushEntity.setUrl(url);
                    Logger.json(JSON.toJSONString(pushEntity));
                }
                // A match on the process name means the app is alive and the page opens at once;
                // otherwise MainActivity starts with the entity under the pushEntity key so it can
                // route the push after startup.
                if (isProessRunning(context, "uni.UNI2A0D0ED")) {
                    openPushPage(context, pushEntity);
                } else {
                    bundle.putSerializable("pushEntity", pushEntity);
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        } else {
            Logger.d("errorPushMessage");
        }
    }

    /**
     * Opens the page a pushed message names, by its message type; MainActivity does the same for a
     * push that arrived before the app ran.
     */
    public static void openPushPage(Context context, PushEntity pushEntity) {
        Bundle bundle = new Bundle();
        // messageType is switched on as a string, so a null value throws NullPointerException, and
        // unknown codes fall to default and open nothing.
        switch (pushEntity.getMessageType()) {
            case "1":
                // Under message type 1, type 1 opens the URL inside the app, type 2 opens it in
                // the browser, and type 3 opens the commodity detail page only when shopSpuId is
                // non-empty.
                if ("1".equals(pushEntity.getType())) {
                    // 打开应用内部链接
                    openInWebActivity(context, pushEntity.getUrl());

                } else if ("2".equals(pushEntity.getType())) {
                    // 打开外部链接
                    openInBrowser(context, pushEntity.getUrl());
                } else if ("3".equals(pushEntity.getType())) {
                    if (!TextUtils.isEmpty(pushEntity.getShopSpuId())) {
                        bundle.putString("shopSpuId", pushEntity.getShopSpuId());
                        Intent intent = new Intent(context, CommodityDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                }
                break;
            case "2":
                // Message type 2 ignores type: a non-empty URL goes to the browser, otherwise the
                // message center opens with no extras.
                if (!TextUtils.isEmpty(pushEntity.getUrl())) {
                    openInBrowser(context, pushEntity.getUrl());
                } else {
                    Intent intent = new Intent(context, MessageCenterActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            case "3":
            case "5":
                // Codes 3 and 5 share this branch and put position 2 in the bundle, which reaches
                // only MessageCenterActivity; the web and browser paths do not use it.
                bundle.putInt("position", 2);
                if ("1".equals(pushEntity.getType())) {
                    // 打开应用内部链接
                    if (!TextUtils.isEmpty(pushEntity.getUrl())) {
                        openInWebActivity(context, pushEntity.getUrl());
                    } else {
                        Intent intent = new Intent(context, MessageCenterActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else if ("2".equals(pushEntity.getType())) {
                    // 打开外部链接
                    openInBrowser(context, pushEntity.getUrl());
                } else if ("3".equals(pushEntity.getType())) {

                    Intent intent = new Intent(context, MessageCenterActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                break;
            case "4":
                // Code 4 always opens the message center at position 1 with promotionId, even when
                // that id is null.
                Intent intent = new Intent(context, MessageCenterActivity.class);
                bundle.putString("promotionId", pushEntity.getPromotionId());
                bundle.putInt("position", 1);
                intent.putExtras(bundle);
                context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "6":
                if ("1".equals(pushEntity.getType())) {
                    // 打开应用内部链接
                    openInWebActivity(context, pushEntity.getUrl());
                } else if ("2".equals(pushEntity.getType())) {
                    // 打开外部链接
                    openInBrowser(context, pushEntity.getUrl());
                } else if ("3".equals(pushEntity.getType())) {
                    // Type 3 opens the order detail page only when orderId is non-empty; intent
                    // reuses the variable declared in case 4, which stays in scope across the
                    // whole switch block.
                    if (!TextUtils.isEmpty(pushEntity.getOrderId())) {
                        bundle.putString("orderId", pushEntity.getOrderId());
                        intent = new Intent(context, OrderDetailActivity.class);
                        // 从通知开启activity时使用，startActivity
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Logger.d(JSON.toJSONString(msg));

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Logger.d(JSON.toJSONString(msg));
    }

    /**
     * feedback
     */
    private void handleFeedBackMessageStatic(Context context, GTTransmitMessage msg) throws NoSuchAlgorithmException {

        // 透传接收成功回执
        String taskid = msg.getTaskId();
        // Both ids come from the received message, so the receipt is paired with it; the boolean
        // result of pushGtShow is dropped.
        String messageid = msg.getMessageId();
        // 发送消息反馈信息 - 通知展示
        pushGtShow(context, taskid, messageid);
    }

    /**
     * 发送消息反馈信息 - 通知展示
     */
    public boolean pushGtShow(Context context, String taskId, String messageId) {
        // 发送消息反馈信息 - 通知展示
        return PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 60001);
    }

    /**
     * 发送消息反馈信息 - 通知点击
     */
    public boolean pushGtClick(Context context, String taskId, String messageId) {
        // Same receipt call as pushGtShow, but with the click code in place of the display code;
        // returns the SDK's boolean result.
        return PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 60002);
    }

    /**
     * @param packageName 需要判断的app 包名
     * @return true 运行，false 停止。
     */
    public static boolean isProessRunning(Context context, String packageName) {
        boolean isRunning = false;
        // 获取activity管理对象
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取所有运行的进程
        List<ActivityManager.RunningAppProcessInfo> appList = activityManager.getRunningAppProcesses();
        // Compares each running process name to packageName for an exact match and stops at the
        // first hit; returns false when none match.
        Iterator<ActivityManager.RunningAppProcessInfo> iter = appList.iterator();
        while (iter.hasNext()) {
            ActivityManager.RunningAppProcessInfo appInfo = iter.next();
            if (appInfo.processName.equals(packageName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    private static void openInBrowser(Context context, String uri) {
        // Only a non-empty uri is opened; it goes to whichever app handles ACTION_VIEW for it.
        if (!TextUtils.isEmpty(uri)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(uri);
            intent.setData(content_url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static void openInWebActivity(Context context, String url) {
        // The page opens with isShowTitle false; a null context or an empty url opens nothing.
        if (context != null && !TextUtils.isEmpty(url)) {
            final Intent intent = new Intent(context, WebActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            intent.putExtra("isShowTitle", false);
            context.startActivity(intent);
        }
    }
}
