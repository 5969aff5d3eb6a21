/*
 * Counts started activities. When a stop brings the count to zero, it asks
 * ActivityLeaveRiskMonitor to show the background message, and every resume cancels that notice.
 */
package uni.UNI2A0D0ED.risk.leaverisk;

import android.app.Activity;

import androidx.annotation.NonNull;

import uni.UNI2A0D0ED.risk.common.AbstractActivityLifecycleListener;

final class AppLeaveLifecycleListener extends AbstractActivityLifecycleListener {

    private int startedCount;

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount--;
        // Clamping to zero keeps a stop without a matching start from driving the counter negative
        // and delaying the next zero crossing.
        if (startedCount <= 0) {
            startedCount = 0;
            ActivityLeaveRiskMonitor.showBackgroundToast(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        ActivityLeaveRiskMonitor.cancelBackgroundNotice(activity);
    }
}
