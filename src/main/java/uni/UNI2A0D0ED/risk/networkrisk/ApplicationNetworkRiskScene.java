/*
 * Watches the default network and shows risk messages for VPN, HTTP proxy and non-cellular
 * connections. start records the current type, proxy and VPN state and reports any risk in that
 * initial state. It then registers a default-network callback whose events re-resolve the state
 * and report only what changed. Messages are posted to the main thread through MessageDispatcher.
 * Two 3000 ms windows suppress repeats: one keyed on the last network type reported, and one for
 * the proxy. The singleton's fields are read and written both from start and from the connectivity
 * callbacks.
 */
package uni.UNI2A0D0ED.risk.networkrisk;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

import uni.UNI2A0D0ED.risk.common.MessageDispatcher;
import uni.UNI2A0D0ED.risk.launchrisk.utils.DeviceRiskUtils;
import uni.UNI2A0D0ED.risk.networkrisk.utils.NetworkRiskUtils;

public final class ApplicationNetworkRiskScene {

    private static final ApplicationNetworkRiskScene INSTANCE = new ApplicationNetworkRiskScene();

    /**
     * The show methods post through this main-looper handler because connectivity callbacks are
     * not guaranteed to run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Last resolved type, one of NONE, VPN, CELLULAR, WIFI, ETHERNET, BLUETOOTH or OTHER.
     */
    private String networkType = "NONE";
    /**
     * Type of the last network or VPN message. Together with lastNetworkToastTime, it drops a
     * repeat of the same type.
     */
    private String lastToastNetwork = "NONE";
    private boolean proxyEnabled;
    private boolean vpnEnabled;
    /**
     * Stays false when no ConnectivityManager is available, so a later start call tries again.
     */
    private boolean started;

    private long lastNetworkToastTime;
    private long lastProxyToastTime;

    private ApplicationNetworkRiskScene() {
    }

    public static void start(@NonNull Application application) {
        INSTANCE.startInternal(application);
    }

    private void startInternal(@NonNull Application application) {
        if (started) {
            return;
        }

        Context appContext = application.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }

        // The baseline is captured before registering, so the first callback compares against the
        // real state rather than the "NONE" default.
        networkType = resolveNetworkType(cm, appContext);
        proxyEnabled = NetworkRiskUtils.isHttpProxyEnabled(appContext);
        vpnEnabled = DeviceRiskUtils.isVpnEnabled(appContext);
        handleInitialNetworkRisk(appContext);

        // Every event re-resolves from getActiveNetwork instead of using the Network argument it
        // receives.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                handleNetworkChanged(cm, appContext);
            }

            @Override
            public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                handleNetworkChanged(cm, appContext);
            }

            @Override
            public void onUnavailable() {
                handleNetworkChanged(cm, appContext);
            }

            @Override
            public void onLost(@NonNull Network network) {
                handleNetworkChanged(cm, appContext);
            }
        };
        cm.registerDefaultNetworkCallback(networkCallback);
        started = true;
    }

    private void handleInitialNetworkRisk(@NonNull Context appContext) {
        // A VPN takes priority, so no non-cellular message is shown alongside it. The proxy is
        // checked separately and can add a second message.
        if (vpnEnabled || isVpnNetwork(networkType)) {
            showVpnRiskToast(appContext);
        } else if (NetworkRiskUtils.isNonCellularNetwork(networkType)) {
            showNetworkRiskToast(appContext, networkType);
        }

        if (proxyEnabled) {
            showProxyRiskToast(appContext);
        }
    }

    private void handleNetworkChanged(@NonNull ConnectivityManager cm, @NonNull Context appContext) {
        String newNetworkType = resolveNetworkType(cm, appContext);
        Log.e("netWorkType", newNetworkType);
        // Example: the stored state is WIFI with no proxy and no VPN, and the new state is
        // CELLULAR with no proxy and no VPN. Only networkTypeChanged is true,
        // handleNetworkTypeRisk shows nothing for CELLULAR, and the new state is stored.
        boolean networkTypeChanged = !TextUtils.equals(networkType, newNetworkType);
        boolean proxyEnabled = NetworkRiskUtils.isHttpProxyEnabled(appContext);
        boolean vpnEnabled = DeviceRiskUtils.isVpnEnabled(appContext);
        boolean proxyChanged = this.proxyEnabled != proxyEnabled;
        boolean vpnStatusChanged = this.vpnEnabled != vpnEnabled;
        if (!networkTypeChanged && !proxyChanged && !vpnStatusChanged) {
            return;
        }
        // Only a VPN switching on is reported here. A VPN switching off falls through to the type
        // check.
        if (vpnStatusChanged && vpnEnabled) {
            showVpnRiskToast(appContext);
        } else if (networkTypeChanged) {
            handleNetworkTypeRisk(appContext, newNetworkType);
        }
        if (proxyChanged && proxyEnabled) {
            showProxyRiskToast(appContext);
        }
        // Stored after reporting, so the next event compares against this snapshot. The early
        // return above leaves the stored state unchanged.
        this.networkType = newNetworkType;
        this.proxyEnabled = proxyEnabled;
        this.vpnEnabled = vpnEnabled;
    }

    private void handleNetworkTypeRisk(@NonNull Context appContext, @NonNull String type) {
        if (isVpnNetwork(type)) {
            showVpnRiskToast(appContext);
        } else if (NetworkRiskUtils.isNonCellularNetwork(type)) {
            showNetworkRiskToast(appContext, type);
        }
    }

    @NonNull
    private String resolveNetworkType(@NonNull ConnectivityManager cm, @NonNull Context appContext) {
        // Transports are tested in the order VPN, cellular, WiFi, Ethernet, then Bluetooth, so a
        // VPN running over WiFi resolves to VPN. A missing network or missing capabilities gives
        // NONE, and any other transport or an exception gives OTHER.
        try {
            Network network = cm.getActiveNetwork();
            if (network == null) {
                return "NONE";
            }

            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities == null) {
                return "NONE";
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return "VPN";
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "CELLULAR";
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "WIFI";
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return "ETHERNET";
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                return "BLUETOOTH";
            }
        } catch (Exception ignored) {
        }
        return "OTHER";
    }

    private boolean isVpnNetwork(@NonNull String type) {
        return "VPN".equals(type);
    }

    @NonNull
    private String getNetworkDisplayName(@NonNull String type) {
        if ("WIFI".equals(type)) {
            return "WiFi";
        } else if ("ETHERNET".equals(type)) {
            return "以太网";
        } else if ("BLUETOOTH".equals(type)) {
            return "蓝牙网络";
        }
        // Any type not matched above gets a generic non-cellular label.
        return "非蜂窝网络";
    }

    private void showNetworkRiskToast(@NonNull Context appContext, @NonNull String type) {
        if (shouldSkipSameNetworkRiskToast(type)) {
            return;
        }

        Context toastContext = appContext.getApplicationContext();
        String networkDisplayName = getNetworkDisplayName(type);
        // The message is built before posting, and the runnable captures it as a final local.
        String message = String.format(Locale.getDefault(), "当前切换到%s上网链接,请注意风险!", networkDisplayName);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MessageDispatcher.showToastOrNotification(toastContext, "网络风险提醒", message);
            }
        });
    }

    private void showProxyRiskToast(@NonNull Context appContext) {
        if (shouldSkipProxyRiskToast()) return;
        Context toastContext = appContext.getApplicationContext();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MessageDispatcher.showToastOrNotification(toastContext, "网络风险提醒", "当前网络使用代理功能,请注意风险!");
            }
        });
    }

    private void showVpnRiskToast(@NonNull Context appContext) {
        // VPN shares the network dedupe slot under the type "VPN". For example, a VPN message at
        // t=0 followed by a WIFI message at t=1000 is not suppressed, because the types differ.
        if (shouldSkipSameNetworkRiskToast("VPN")) {
            return;
        }

        Context toastContext = appContext.getApplicationContext();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MessageDispatcher.showToastOrNotification(toastContext, "网络风险提醒", "当前网络使用VPN功能,请注意风险!");
            }
        });
    }

    /**
     * Skips only a repeat of the same type within 3000 ms. A skipped call does not update the
     * time, so the window counts from the last message shown. For example, with WIFI at t=0, WIFI
     * at t=2000 is skipped and WIFI at t=3000 is shown.
     */
    private boolean shouldSkipSameNetworkRiskToast(@NonNull String type) {
        long currentTime = System.currentTimeMillis();
        if (TextUtils.equals(lastToastNetwork, type) && currentTime - lastNetworkToastTime < 3000) {
            return true;
        }
        lastToastNetwork = type;
        lastNetworkToastTime = currentTime;
        return false;
    }

    /**
     * Uses the same 3000 ms rule, but with its own timestamp and no type key, so proxy messages
     * never affect the network window.
     */
    private boolean shouldSkipProxyRiskToast() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastProxyToastTime < 3000) return true;
        lastProxyToastTime = currentTime;
        return false;
    }
}
