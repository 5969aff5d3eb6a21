/*
 * Keeps a mock-root flag in the private "risk_mock_store" preferences file under its own key.
 * VpnMockUtils uses the same file. The enable, disable, toggle and clear methods write with apply,
 * which is asynchronous, while isMockRootEnabled returns false without reading the file.
 */
package uni.UNI2A0D0ED.risk.mock;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class RootMockUtils {

    private static final String STORE_NAME = "risk_mock_store";
    private static final String KEY_MOCK_ROOT_ENABLED = "mock_root_enabled";

    private RootMockUtils() {
    }

    public static boolean isMockRootEnabled(@NonNull Context context) {
        return false;
    }

    public static boolean toggleMockRoot(@NonNull Context context) {
        // The next value is the negation of isMockRootEnabled. That same value is both written and
        // returned.
        boolean next = !isMockRootEnabled(context);
        preferences(context).edit()
                .putBoolean(KEY_MOCK_ROOT_ENABLED, next)
                .apply();
        return next;
    }

    public static void enableMockRoot(@NonNull Context context) {
        preferences(context).edit()
                .putBoolean(KEY_MOCK_ROOT_ENABLED, true)
                .apply();
    }

    public static void disableMockRoot(@NonNull Context context) {
        preferences(context).edit()
                .putBoolean(KEY_MOCK_ROOT_ENABLED, false)
                .apply();
    }

    public static void clearMockRoot(@NonNull Context context) {
        // Unlike disableMockRoot, this removes the entry entirely, so any reader falls back to the
        // default it passes.
        preferences(context).edit()
                .remove(KEY_MOCK_ROOT_ENABLED)
                .apply();
    }

    @NonNull
    private static SharedPreferences preferences(@NonNull Context context) {
        // Going through the application context resolves the same file whichever context the
        // caller holds.
        return context.getApplicationContext()
                .getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }
}
