/*
 * Stateless probes of the device environment: root traces, hooking and automation tools, emulator
 * builds, developer and accessibility settings, the input method, device admins, and VPNs. Each
 * public method answers one question on its own. It reads settings, build properties, the file
 * system or the package manager on every call, with nothing cached. Failures are caught and turned
 * into false or an empty string, so an unreadable signal looks the same as an absent one. The
 * package checks share one installed-package lookup over fixed name lists.
 */
package uni.UNI2A0D0ED.risk.launchrisk.utils;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 风险检测工具类
 */
public final class DeviceRiskUtils {

    private final static String[] suBinaryPaths = new String[]{
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/vendor/bin/su",
            "/system_ext/bin/su",
            "/su/bin/su"
    };

    private final static String[] rootManagementPackages = new String[]{
            "com.topjohnwu.magisk",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.kingroot.kinguser",
            "com.kingo.root"
    };

    private final static String[] hookFrameworkPackages = new String[]{
            "de.robv.android.xposed.installer",
            "org.lsposed.manager",
            "com.saurik.substrate",
            "com.frida.server",
            "me.weishu.exp"
    };

    /**
     * Several entries also appear in the root and hook lists, so one installed package can make
     * more than one check return true.
     */
    private final static String[] highRiskPackages = new String[]{
            "com.topjohnwu.magisk",
            "de.robv.android.xposed.installer",
            "org.lsposed.manager",
            "com.saurik.substrate",
            "com.frida.server",
            "com.f1player",
            "com.excelliance.multiaccount",
            "com.parallel.space"
    };

    /**
     * Matched as plain substrings against the whole lower-cased service list, so a keyword
     * anywhere in a package or class name counts.
     */
    private final static String[] highRiskAccessibilityKeywords = new String[]{
            "click", "auto", "script", "macro", "robot", "touch", "assistive"
    };

    private DeviceRiskUtils() {
    }

    public static boolean canExecuteSu() {
        BufferedReader reader = null;
        Process process = null;
        try {
            // Runs su with a command that prints the caller's identity; where no su binary can be
            // started, exec throws and the result is false.
            process = Runtime.getRuntime().exec(new String[]{"su", "-c", "id"});
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String result = reader.readLine();
            // waitFor blocks the calling thread for as long as the su process keeps running.
            int exitCode = process.waitFor();
            // Success needs both a zero exit code and a non-empty first output line.
            return exitCode == 0 && !TextUtils.isEmpty(result);
        } catch (Exception ignored) {
            return false;
        } finally {
            // On every path, including exceptions, the reader is closed and the process destroyed.
            RiskCommonUtils.closeQuietly(reader);
            if (process != null) {
                process.destroy();
            }
        }
    }

    public static String getDefaultInputMethodPackage(Context context) {
        if (context == null) {
            return "";
        }
        // The setting holds a flattened component name: package and class joined by a slash.
        String componentName = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (TextUtils.isEmpty(componentName)) {
            return "";
        }
        ComponentName component = ComponentName.unflattenFromString(componentName);
        if (component != null) {
            return component.getPackageName();
        }
        // Fallback when unflattening fails: take the text before the first slash, or the whole
        // value if there is no slash or it starts with one. Example: "a.b/" fails to unflatten
        // because the class part is empty, and yields "a.b".
        int index = componentName.indexOf('/');
        return index > 0 ? componentName.substring(0, index) : componentName;
    }

    public static String getEnabledAccessibilityServices(Context context) {
        if (context == null) {
            return "";
        }
        String value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A missing setting becomes an empty string; otherwise the raw colon-separated component
        // list is returned unchanged.
        return value == null ? "" : value;
    }

    public static boolean hasActiveDeviceAdmin(Context context) {
        if (context == null) {
            return false;
        }
        try {
            DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            if (dpm == null) {
                return false;
            }

            List<ComponentName> admins = dpm.getActiveAdmins();
            // Any active device admin counts, whatever app it belongs to.
            return admins != null && !admins.isEmpty();
        } catch (Exception ignored) {
            return false;
        }
    }

    private static boolean hasAnyPackageInstalled(Context context, String[] packageNames) {
        if (context == null || packageNames == null || packageNames.length == 0) {
            return false;
        }

        // Stops at the first installed name, so a list's order only affects how many lookups run.
        for (String packageName : packageNames) {
            if (isPackageInstalled(context, packageName)) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasHighRiskAccessibilityService(Context context) {
        String enabledServices = getEnabledAccessibilityServices(context);
        if (TextUtils.isEmpty(enabledServices)) {
            return false;
        }

        // Example: an enabled service whose class name contains "Auto" matches after lower-casing.
        String lowerCaseServices = enabledServices.toLowerCase();
        for (String keyword : highRiskAccessibilityKeywords) {
            if (lowerCaseServices.contains(keyword)) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasHighRiskPackagesInstalled(Context context) {
        return hasAnyPackageInstalled(context, highRiskPackages);
    }

    public static boolean hasHookFrameworkApps(Context context) {
        return hasAnyPackageInstalled(context, hookFrameworkPackages);
    }

    public static boolean hasRootManagementApps(Context context) {
        return hasAnyPackageInstalled(context, rootManagementPackages);
    }

    public static boolean hasSuBinary() {
        for (String path : suBinaryPaths) {
            // Only checks whether a file exists at each fixed path; nothing is executed.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasTestKeys() {
        String tags = Build.TAGS;
        // A null tag string gives false.
        return tags != null && tags.contains("test-keys");
    }

    public static boolean isAccessibilityEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // A missing setting defaults to 0, so only an explicit 1 counts as enabled.
            return Settings.Secure.getInt(
                    context.getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED,
                    0
            ) == 1;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean isDeveloperOptionsEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return Settings.Global.getInt(
                    context.getContentResolver(),
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                    0
            ) == 1;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean isEmulator() {
        // Heuristic over build properties using case-insensitive substring matches; any single hit
        // returns true. For example, any product name containing "sdk" is treated as an emulator.
        return RiskCommonUtils.safeContains(Build.FINGERPRINT, "generic")
                || RiskCommonUtils.safeContains(Build.FINGERPRINT, "unknown")
                || RiskCommonUtils.safeContains(Build.MODEL, "google_sdk")
                || RiskCommonUtils.safeContains(Build.MODEL, "emulator")
                || RiskCommonUtils.safeContains(Build.MODEL, "android sdk built for x86")
                || RiskCommonUtils.safeContains(Build.MANUFACTURER, "genymotion")
                || RiskCommonUtils.safeContains(Build.PRODUCT, "sdk")
                || RiskCommonUtils.safeContains(Build.PRODUCT, "emulator")
                || RiskCommonUtils.safeContains(Build.HARDWARE, "goldfish")
                || RiskCommonUtils.safeContains(Build.HARDWARE, "ranchu");
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws when the package is not found, and that is reported as not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    private static boolean isSystemPackage(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            // Preinstalled and updated preinstalled apps both count as system. A failed lookup
            // returns false, which isThirdPartyInputMethod treats as third-party.
            return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean isThirdPartyInputMethod(Context context) {
        if (context == null) {
            return false;
        }

        String packageName = getDefaultInputMethodPackage(context);
        // Example: with no default input method set, the package is empty and the result is false.
        // An input method whose package cannot be looked up counts as third-party.
        return !TextUtils.isEmpty(packageName) && !isSystemPackage(context, packageName);
    }

    public static boolean isUsbDebuggingEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return Settings.Global.getInt(
                    context.getContentResolver(),
                    Settings.Global.ADB_ENABLED,
                    0
            ) == 1;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean isVpnEnabled(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        try {
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks == null) {
                return false;
            }

            // Returns true as soon as any network reports a VPN transport; networks without
            // readable capabilities are skipped.
            for (Network network : networks) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }
}
