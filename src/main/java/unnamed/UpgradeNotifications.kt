package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/** The upgrade notification (id 4097): download progress, then "tap to install". */
object UpgradeNotifications {
    const val CHANNEL_ID = "app_upgrade"
    const val NOTIFICATION_ID = 4097

    fun ensureChannel(ctx: Context) {
        if (Build.VERSION.SDK_INT >= 26) {
            ctx.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "应用升级", NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    /** [forceCustomLayout] is taken but the system layout is used: no custom layout ships. */
    fun build(
        context: Context,
        title: String,
        content: String,
        contentIntent: PendingIntent?,
        onGoing: Boolean,
        autoCancel: Boolean,
        progressText: String,
        indeterminate: Boolean,
        forceCustomLayout: Boolean
    ): Notification = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(if (onGoing) android.R.drawable.stat_sys_download else android.R.drawable.stat_sys_download_done)
        .setContentTitle(title)
        .setContentText(content)
        .setContentIntent(contentIntent)
        .setOngoing(onGoing)
        .setAutoCancel(autoCancel)
        .setOnlyAlertOnce(true)
        .apply {
            if (progressText.isNotEmpty()) setSubText(progressText)
            if (onGoing) setProgress(0, 0, indeterminate)
        }
        .build()

    fun show(
        ctx: Context,
        title: String,
        content: String,
        contentIntent: PendingIntent,
        autoCancel: Boolean = true,
        forceCustomLayout: Boolean = false
    ) {
        val n = build(ctx, title, content, contentIntent, false, autoCancel, "", false, forceCustomLayout)
        ctx.getSystemService(NotificationManager::class.java)?.notify(NOTIFICATION_ID, n)
    }
}
