/*
 * Immutable snapshot of device-environment checks taken at one moment. capture queries
 * DeviceRiskUtils once per flag. getHighRiskItems turns the set flags into key/label pairs for the
 * dialog, in a fixed order. describeNewRisks compares an older snapshot with a newer one and
 * reports risks that switched from off to on. The keys are what the daily acknowledgement store
 * looks up, so renaming a key makes acknowledgements stored under the old name stop matching.
 */
package uni.UNI2A0D0ED.risk.runtimeenv;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.risk.launchrisk.utils.DeviceRiskUtils;

final class RuntimeEnvRiskState {

    /**
     * Pairs the key used for the daily acknowledgement lookup with the label shown in the dialog
     * title.
     */
    final static class HighRiskItem {
        private final String key;
        private final String label;

        HighRiskItem(@NonNull String key, @NonNull String label) {
            this.key = key;
            this.label = label;
        }

        @NonNull
        String getKey() {
            return key;
        }

        @NonNull
        String getLabel() {
            return label;
        }
    }

    private final boolean accessibilityEnabled;
    private final boolean highRiskAccessibilityEnabled;
    private final boolean usbDebuggingEnabled;
    private final boolean developerOptionsEnabled;
    private final boolean hookFrameworkDetected;
    private final boolean highRiskAppsInstalled;
    private final boolean deviceAdminActive;

    private RuntimeEnvRiskState(
            boolean accessibilityEnabled,
            boolean highRiskAccessibilityEnabled,
            boolean vpnEnabled,
            boolean usbDebuggingEnabled,
            boolean developerOptionsEnabled,
            boolean hookFrameworkDetected,
            boolean highRiskAppsInstalled,
            boolean deviceAdminActive
    ) {
        this.accessibilityEnabled = accessibilityEnabled;
        this.highRiskAccessibilityEnabled = highRiskAccessibilityEnabled;
        this.usbDebuggingEnabled = usbDebuggingEnabled;
        this.developerOptionsEnabled = developerOptionsEnabled;
        this.hookFrameworkDetected = hookFrameworkDetected;
        this.highRiskAppsInstalled = highRiskAppsInstalled;
        this.deviceAdminActive = deviceAdminActive;
    }

    @NonNull
    static RuntimeEnvRiskState capture(@NonNull Context context) {
        // All arguments are positional booleans, so their order must match the constructor
        // parameters exactly; a swapped pair still compiles.
        return new RuntimeEnvRiskState(
                DeviceRiskUtils.isAccessibilityEnabled(context),
                DeviceRiskUtils.hasHighRiskAccessibilityService(context),
                false,
                DeviceRiskUtils.isUsbDebuggingEnabled(context),
                DeviceRiskUtils.isDeveloperOptionsEnabled(context),
                DeviceRiskUtils.hasHookFrameworkApps(context),
                DeviceRiskUtils.hasHighRiskPackagesInstalled(context),
                DeviceRiskUtils.hasActiveDeviceAdmin(context)
        );
    }

    @NonNull
    String describeNewRisks(RuntimeEnvRiskState latest) {
        if (latest == null) {
            return "";
        }

        List<String> newRisks = new ArrayList<>();
        // deviceAdminActive is used only here, not in the high-risk list, so it surfaces as a
        // change notice rather than a dialog.
        addIfNewRisk(newRisks, deviceAdminActive, latest.deviceAdminActive, "设备管理器");

        if (newRisks.isEmpty()) {
            return "";
        }
        return "检测到当前设备运行环境存在" + TextUtils.join("、", newRisks) + ", 请注意风险!";
    }

    @NonNull
    List<HighRiskItem> getHighRiskItems() {
        // The order of these calls sets the order of labels in the dialog title, e.g. 无障碍服务 comes
        // before USB调试 when both are set.
        List<HighRiskItem> items = new ArrayList<>();
        addHighRiskItem(items, accessibilityEnabled, "risk.accessibility", "无障碍服务");
        addHighRiskItem(items, highRiskAccessibilityEnabled, "risk.high_risk_accessibility", "高风险无障碍服务");
        addHighRiskItem(items, usbDebuggingEnabled, "risk.adb", "USB调试");
        addHighRiskItem(items, developerOptionsEnabled, "risk.dev_options", "开发者模式");
        addHighRiskItem(items, hookFrameworkDetected, "risk.hook", "Hook框架");
        addHighRiskItem(items, highRiskAppsInstalled, "risk.high_risk_app", "高风险应用");
        return items;
    }

    private void addHighRiskItem(@NonNull List<HighRiskItem> items, boolean risky, @NonNull String key, @NonNull String label) {
        if (risky) {
            items.add(new HighRiskItem(key, label));
        }
    }

    private void addIfNewRisk(@NonNull List<String> risks, boolean previous, boolean current, @NonNull String label) {
        if (!previous && current) {
            risks.add(label);
        }
    }
}
