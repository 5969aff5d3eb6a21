/*
 * Posts risk notices as system notifications on one dedicated channel and records their ids in
 * SharedPreferences so they can be cancelled together later. Ids are derived from the title and
 * message, so posting the same notice again replaces the existing notification rather than adding
 * one. Tapping a notice sends a broadcast to RiskNotificationCancelReceiver, which cancels it and
 * removes its id through cancelRiskNotification. cancelAllRiskNotifications, which
 * ActivityLifecycleDispatcher calls on every activity creation, cancels every stored id and
 * deletes the stored set.
 */
package uni.UNI2A0D0ED.risk.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.HashSet;
import java.util.Set;

import uni.UNI2A0D0ED.R;

public final class NotificationUtils {

    /**
     * The active ids are stored under this key as a set of decimal strings.
     */
    private static final String KEY_ACTIVE_NOTIFICATION_IDS = "active_notification_ids";

    private static final String NOTIFICATION_CHANNEL_ID = "risk_notice_channel";

    private static final String NOTIFICATION_STORE_NAME = "risk_notification_store";

    private NotificationUtils() {
    }

    public static boolean areNotificationsEnabled(@NonNull Context context) {
        return NotificationManagerCompat.from(context.getApplicationContext()).areNotificationsEnabled();
    }

    @NonNull
    private static PendingIntent buildCancelNotificationIntent(@NonNull Context context, int notificationId) {
        Intent intent = new Intent(context, RiskNotificationCancelReceiver.class);
        // The id goes into both the action and the request code, so each notification gets its own
        // PendingIntent. Intents that differ only in their extras would match one another and
        // share a single PendingIntent.
        intent.setAction(context.getPackageName() + ".risk.cancel." + notificationId);
        intent.putExtra("extra_notification_id", notificationId);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_UPDATE_CURRENT refreshes the extras of a matching intent. FLAG_IMMUTABLE is
            // added from API 23, and apps targeting API 31 or later must declare mutability.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, notificationId, intent, flags);
    }

    private static int buildNotificationId(@NonNull String title, @NonNull String message) {
        // The id is deterministic: the same title and message always hash the same string, for
        // example "A#B", so a re-post replaces the notice instead of stacking.
        return Math.abs((title + "#" + message).hashCode());
    }

    public static boolean canNotify(@NonNull Context context, @NonNull String channelId) {
        // Both the app-level switch and the channel must allow notices; a channel that does not
        // exist yet counts as enabled.
        return areNotificationsEnabled(context) && isChannelEnabled(context, channelId);
    }

    public static void cancelAllRiskNotifications(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        // The stored set is copied because the set returned by getStringSet must not be modified.
        Set<String> notificationIds = new HashSet<>(preferences(appContext)
                .getStringSet(KEY_ACTIVE_NOTIFICATION_IDS, new HashSet<>()));
        if (notificationIds.isEmpty()) {
            return;
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext);
        for (String notificationId : notificationIds) {
            try {
                // A stored entry that fails to parse is skipped rather than stopping the loop.
                notificationManager.cancel(Integer.parseInt(notificationId));
            } catch (Exception ignored) {
            }
        }
        // The whole key is removed after the loop, including entries that failed to parse.
        preferences(appContext).edit().remove(KEY_ACTIVE_NOTIFICATION_IDS).apply();
    }

    public static void cancelRiskNotice(@NonNull Context context,
                                        @NonNull String title,
                                        @NonNull String message) {
        // The id is recomputed from the title and message, so only the exact pair that was posted
        // gets cancelled.
        cancelRiskNotification(context, buildNotificationId(title, message));
    }

    public static void cancelRiskNotification(@NonNull Context context, int notificationId) {
        Context appContext = context.getApplicationContext();
        NotificationManagerCompat.from(appContext).cancel(notificationId);
        // After cancelling, the id is also removed from the stored set.
        untrackNotificationId(appContext, notificationId);
    }

    private static void ensureRiskNoticeChannel(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Creation is skipped when the channel already exists, so settings the user has changed on
        // it are left as they are.
        if (manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) != null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "风控提醒",
                NotificationManager.IMPORTANCE_DEFAULT
        );
        channel.setDescription("用于风控模块的通知提醒");
        manager.createNotificationChannel(channel);
    }

    public static boolean isChannelEnabled(@NonNull Context context, @NonNull String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 there are no channels, so only the app-level switch matters.
            return true;
        }
        NotificationManager manager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        if (channel == null) {
            // A channel that has not been created yet counts as enabled, because notifyRiskNotice
            // creates it right after this check.
            return true;
        }
        // A channel the user has set to no importance blocks notices.
        return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public static void notifyRiskNotice(@NonNull Context context,
                                        @NonNull String title,
                                        @NonNull String message) {
        Context appContext = context.getApplicationContext();
        // The check runs before the channel is created, so an app with notifications blocked never
        // creates the channel.
        if (!canNotify(appContext, NOTIFICATION_CHANNEL_ID)) {
            return;
        }
        ensureRiskNoticeChannel(appContext);
        int notificationId = buildNotificationId(title, message);
        PendingIntent cancelIntent = buildCancelNotificationIntent(appContext, notificationId);
        // The content intent is the cancel broadcast, so tapping a notice only dismisses and
        // untracks it; no screen is opened.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(resolveSmallIcon(appContext))
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(cancelIntent);
        NotificationManagerCompat.from(appContext).notify(notificationId, builder.build());
        // The id is tracked after posting so that cancelAllRiskNotifications can remove the notice
        // later.
        trackNotificationId(appContext, notificationId);
    }

    @NonNull
    private static SharedPreferences preferences(@NonNull Context context) {
        return context.getApplicationContext().getSharedPreferences(NOTIFICATION_STORE_NAME, Context.MODE_PRIVATE);
    }

    private static int resolveSmallIcon(@NonNull Context context) {
        int iconRes = context.getApplicationInfo().icon;
        // Falls back to the launcher mipmap when the application declares no icon, which shows up
        // as resource id 0.
        if (iconRes != 0) {
            return iconRes;
        }
        return R.mipmap.ic_launcher;
    }

    public static boolean shouldFallbackToNotification(@NonNull Context context) {
        // The background flag comes from ActivityLifecycleDispatcher and stays false until an
        // activity stops and none is left started.
        return ActivityLifecycleDispatcher.isAppInBackground() && canNotify(context, NOTIFICATION_CHANNEL_ID);
    }

    private static void trackNotificationId(@NonNull Context context, int notificationId) {
        SharedPreferences preferences = preferences(context);
        // The set is copied for the same reason as above; adding an id that is already present
        // leaves it unchanged.
        Set<String> notificationIds = new HashSet<>(preferences.getStringSet(KEY_ACTIVE_NOTIFICATION_IDS, new HashSet<>()));
        notificationIds.add(String.valueOf(notificationId));
        preferences.edit().putStringSet(KEY_ACTIVE_NOTIFICATION_IDS, notificationIds).apply();
    }

    private static void untrackNotificationId(@NonNull Context context, int notificationId) {
        SharedPreferences preferences = preferences(context);
        Set<String> notificationIds = new HashSet<>(preferences.getStringSet(KEY_ACTIVE_NOTIFICATION_IDS, new HashSet<>()));
        // If the id was not in the set, nothing is written.
        if (!notificationIds.remove(String.valueOf(notificationId))) {
            return;
        }
        if (notificationIds.isEmpty()) {
            // An emptied set removes the key entirely, which is the same state
            // cancelAllRiskNotifications leaves behind.
            preferences.edit().remove(KEY_ACTIVE_NOTIFICATION_IDS).apply();
            return;
        }
        preferences.edit().putStringSet(KEY_ACTIVE_NOTIFICATION_IDS, notificationIds).apply();
    }
}
