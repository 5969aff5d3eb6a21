/*
 * Handles the broadcast sent when a risk notification is tapped: it reads the notification id from
 * the intent extra, then cancels and untracks that notification through NotificationUtils.
 */
package uni.UNI2A0D0ED.risk.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public final class RiskNotificationCancelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        int notificationId = intent.getIntExtra("extra_notification_id", 0);
        // Zero is the default when the extra is missing, so such intents are ignored.
        if (notificationId == 0) {
            return;
        }
        cancelNotification(context, notificationId);
    }

    private void cancelNotification(@NonNull Context context, int notificationId) {
        NotificationUtils.cancelRiskNotification(context, notificationId);
    }
}
