/*
 * Turns one broadcast into one callback: the "event" extra picks which, and the title, content and
 * extras are copied into its message object. An absent or unknown event does nothing, as does
 * every callback left unoverridden.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stands in for the JPush Android SDK (not served by a registry; no push server here): a broadcast
 * of {@link #ACTION} carries one push event, named by the extra "event", and is handed to the
 * matching callback.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra("event");
        if (event == null) return;
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String extras = intent.getStringExtra("extras");
        switch (event) {
            case "register":
                onRegister(context, intent.getStringExtra("registration_id"));
                break;
            case "connected":
                onConnected(context, intent.getBooleanExtra("connected", false));
                break;
            case "command": {
                CmdMessage m = new CmdMessage();
                m.cmd = intent.getIntExtra("cmd", 0);
                onCommandResult(context, m);
                break;
            }
            case "message": {
                CustomMessage m = new CustomMessage();
                m.title = title;
                m.message = content;
                m.extra = extras;
                onMessage(context, m);
                break;
            }
            case "notification_arrived":
            case "notification_opened": {
                NotificationMessage m = new NotificationMessage();
                m.notificationTitle = title;
                m.notificationContent = content;
                m.notificationExtras = extras;
                if (event.equals("notification_opened")) onNotifyMessageOpened(context, m);
                else onNotifyMessageArrived(context, m);
                break;
            }
            case "alias": {
                JPushMessage m = new JPushMessage();
                m.errorCode = intent.getIntExtra("error_code", 0);
                m.alias = intent.getStringExtra("alias");
                onAliasOperatorResult(context, m);
                break;
            }
            default:
                break;
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
