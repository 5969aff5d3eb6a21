/*
 * Receives JPush SDK callbacks and forwards them to PushCenter. Each callback calls super first
 * and then reports a numeric event code through onEvent. Notifications and custom messages are
 * converted to PushMessage and offered to PushCenter.messages with tryEmit. Both notification
 * callbacks share one conversion, with opened separating arrival from a tap. Extras JSON is
 * flattened into a string map, which is empty on blank or unparsable input.
 */
package com.sc.cd.wlyxls.feature.base.jpush

import android.content.Context
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import org.json.JSONObject
import unnamed.AppLog
import unnamed.PushCenter
import unnamed.PushMessage
import unnamed.PushMessageType

/**
 * JPush 消息回调接收器，负责把原始事件转发给 [PushCenter]。
 */
class WlyJPushMessageReceiver : JPushMessageReceiver() {

    override fun onRegister(context: Context, registrationId: String) {
        super.onRegister(context, registrationId)
        // The registration id is stored in PushCenter before event 2 is raised.
        PushCenter.updateRegistrationId(registrationId)
        PushCenter.onEvent(2)
        Log.i("JPush", "收到 registrationId", null)
    }

    override fun onConnected(context: Context, isConnected: Boolean) {
        super.onConnected(context, isConnected)
        PushCenter.onEvent(4)
        Log.i("JPush", "连接状态：$isConnected", null)
    }

    @Suppress("deprecation")
    override fun onCommandResult(context: Context, cmdMessage: CmdMessage?) {
        super.onCommandResult(context, cmdMessage)
        // A null message or null cmd ends the handler. Only the two registration-id command codes
        // raise event 1; any other code is ignored.
        val code = cmdMessage?.cmd ?: return
        if (code == CMD_GET_REGISTRATION_ID || code == CMD_RESET_GET_REGISTRATION_ID) {
            PushCenter.onEvent(1)
        }
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        super.onNotifyMessageArrived(context, message)
        // The result of tryEmit is ignored, so a message the flow does not accept is not retried.
        PushCenter.messages.tryEmit(message.toCommonMessage(opened = false))
        PushCenter.onEvent(32)
    }

    override fun onMessage(context: Context, message: CustomMessage) {
        super.onMessage(context, message)
        // A null title or message becomes an empty string, and custom messages are always marked
        // as not opened.
        PushCenter.messages.tryEmit(
            PushMessage(
                PushMessageType.CUSTOM_MESSAGE,
                message.title ?: "",
                message.message ?: "",
                message.extra.toStringMap(),
                false
            )
        )
        PushCenter.onEvent(16)
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        super.onNotifyMessageOpened(context, message)
        PushCenter.messages.tryEmit(message.toCommonMessage(opened = true))
        PushCenter.onEvent(64)
    }

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage)
        PushCenter.onEvent(8)
        // Event 8 is reported before the result is checked, so it fires on both success and
        // failure. Only error code 0 updates the stored alias; any other code is just logged.
        if (jPushMessage.errorCode != ERROR_CODE_SUCCESS) {
            AppLog.warn("JPush", "别名操作失败：code=${jPushMessage.errorCode}", null)
            return
        }
        val alias = jPushMessage.alias
        PushCenter.updateAlias(alias)
    }
}

/**
 * A null title or content falls back to "", matching the custom message path.
 */
private fun NotificationMessage.toCommonMessage(opened: Boolean): PushMessage = PushMessage(
    PushMessageType.NOTIFICATION_MESSAGE,
    notificationTitle ?: "",
    notificationContent ?: "",
    notificationExtras.toStringMap(),
    opened
)

/**
 * 把 JSON 字符串解析为 Map<String, String>（值取 optString）；
 * 为空、空白或解析失败时返回空 Map。
 */
private fun String?.toStringMap(): Map<String, String> {
    if (this.isNullOrBlank()) return emptyMap()
    return runCatching {
        val obj = JSONObject(this)
        // Each value is read with optString, so a number becomes its text and a nested object
        // becomes its JSON string. For example, {"a":1} yields a -> "1".
        buildMap { obj.keys().asSequence().forEach { put(it, obj.optString(it)) } }
    }.onFailure {
        AppLog.error("JPush", "解析推送附加字段失败", it)
    }.getOrDefault(emptyMap())
}

private const val CMD_GET_REGISTRATION_ID = 2007

private const val CMD_RESET_GET_REGISTRATION_ID = 2006

private const val ERROR_CODE_SUCCESS = 0
