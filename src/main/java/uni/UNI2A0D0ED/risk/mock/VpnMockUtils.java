/*
 * Keeps a mock VPN flag in the same "risk_mock_store" file that RootMockUtils uses, with write
 * helpers that save through apply. isVpnEnabled reports a VPN when either this flag is set or
 * DeviceRiskUtils detects one.
 */
package uni.UNI2A0D0ED.risk.mock;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import uni.UNI2A0D0ED.risk.launchrisk.utils.DeviceRiskUtils;

public final class VpnMockUtils {

    private static final String STORE_NAME = "risk_mock_store";
    private static final String KEY_MOCK_VPN_ENABLED = "mock_vpn_enabled";

    private VpnMockUtils() {
    }

    public static boolean isMockVpnEnabled(@NonNull Context context) {
        // An absent key reads as false, so after clearMockVpn, or before any write, the mock is
        // off.
        return preferences(context).getBoolean(KEY_MOCK_VPN_ENABLED, false);
    }

    public static boolean toggleMockVpn(@NonNull Context context) {
        // For example, with no stored key, next is true, and true is written and returned.
        boolean next = !isMockVpnEnabled(context);
        preferences(context).edit()
                .putBoolean(KEY_MOCK_VPN_ENABLED, next)
                .apply();
        return next;
    }

    public static void enableMockVpn(@NonNull Context context) {
        preferences(context).edit()
                .putBoolean(KEY_MOCK_VPN_ENABLED, true)
                .apply();
    }

    public static void disableMockVpn(@NonNull Context context) {
        preferences(context).edit()
                .putBoolean(KEY_MOCK_VPN_ENABLED, false)
                .apply();
    }

    public static void clearMockVpn(@NonNull Context context) {
        preferences(context).edit()
                .remove(KEY_MOCK_VPN_ENABLED)
                .apply();
    }

    public static boolean isVpnEnabled(@NonNull Context context) {
        // Short-circuits: when the mock flag is set, DeviceRiskUtils is not consulted.
        return isMockVpnEnabled(context) || DeviceRiskUtils.isVpnEnabled(context);
    }

    @NonNull
    private static SharedPreferences preferences(@NonNull Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }
}
