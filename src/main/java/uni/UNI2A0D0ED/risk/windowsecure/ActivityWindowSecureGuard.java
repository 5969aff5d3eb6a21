/*
 * Installs secure-window handling once per process. The first start call registers the shared
 * lifecycle listener with ActivityLifecycleDispatcher and then starts the dispatcher with the
 * application. Later calls return without doing anything.
 */
package uni.UNI2A0D0ED.risk.windowsecure;

import android.app.Application;

import androidx.annotation.NonNull;

import uni.UNI2A0D0ED.risk.common.ActivityLifecycleDispatcher;

public final class ActivityWindowSecureGuard {

    private static final SecureWindowLifecycleListener SECURE_WINDOW_LIFECYCLE_LISTENER =
            new SecureWindowLifecycleListener();
    private static boolean started;

    private ActivityWindowSecureGuard() {
    }

    public static void start(@NonNull Application application) {
        if (started) {
            return;
        }
        ActivityLifecycleDispatcher.registerListener(SECURE_WINDOW_LIFECYCLE_LISTENER);
        ActivityLifecycleDispatcher.start(application);
        started = true;
    }
}
