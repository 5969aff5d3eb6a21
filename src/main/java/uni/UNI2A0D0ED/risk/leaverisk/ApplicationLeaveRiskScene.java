/*
 * Starts leave-risk monitoring once per process. The first start call registers the shared
 * AppLeaveLifecycleListener and starts ActivityLifecycleDispatcher on the application, and later
 * calls return at the started check.
 */
package uni.UNI2A0D0ED.risk.leaverisk;

import android.app.Application;

import androidx.annotation.NonNull;

import uni.UNI2A0D0ED.risk.common.ActivityLifecycleDispatcher;

public final class ApplicationLeaveRiskScene {

    private static final ApplicationLeaveRiskScene INSTANCE = new ApplicationLeaveRiskScene();
    private static final AppLeaveLifecycleListener lifecycleListener = new AppLeaveLifecycleListener();

    private boolean started;

    private ApplicationLeaveRiskScene() {
    }

    public static void start(@NonNull Application application) {
        INSTANCE.startInternal(application);
    }

    private void startInternal(@NonNull Application application) {
        if (started) {
            return;
        }

        ActivityLifecycleDispatcher.registerListener(lifecycleListener);
        ActivityLifecycleDispatcher.start(application);
        // started is set only after both calls return, so an exception leaves the scene marked as
        // not started.
        started = true;
    }
}
