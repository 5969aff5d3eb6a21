/*
 * Installs the signature-check listener into the shared activity lifecycle dispatcher once per
 * process. Later calls to start return early because the static started flag stays set after the
 * first call.
 */
package uni.UNI2A0D0ED.risk.apk;

import android.app.Application;

import androidx.annotation.NonNull;

import uni.UNI2A0D0ED.risk.common.ActivityLifecycleDispatcher;

public final class ActivitySignVerifyGuard {

    private static boolean started;
    private static final SignVerifyLifecycleListener lifecycleListener = new SignVerifyLifecycleListener();

    private ActivitySignVerifyGuard() {
    }

    public static void start(@NonNull Application application) {
        if (started) {
            return;
        }
        ActivityLifecycleDispatcher.registerListener(lifecycleListener);
        ActivityLifecycleDispatcher.start(application);
        started = true;
    }
}
