/*
 * Lets only one risk scene at a time own the right to show a dialog, guarded by a lock so it can
 * be called from any thread. An empty activeScene means the slot is free. tryAcquire succeeds when
 * the slot is free or already held by the same scene, and release frees it only for the scene that
 * holds it.
 */
package uni.UNI2A0D0ED.risk.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public final class RiskDialogCoordinator {

    private static String activeScene = "";

    private static final Object LOCK = new Object();

    private RiskDialogCoordinator() {
    }

    public static void release(@NonNull String scene) {
        synchronized (LOCK) {
            if (TextUtils.equals(activeScene, scene)) {
                activeScene = "";
            }
        }
    }

    public static boolean tryAcquire(@NonNull String scene) {
        synchronized (LOCK) {
            if (TextUtils.isEmpty(activeScene)) {
                activeScene = scene;
                return true;
            }
            return TextUtils.equals(activeScene, scene);
        }
    }
}
