/*
 * Answers two questions for network risk checks: whether an HTTP or HTTPS proxy is configured, and
 * whether a network type label names something other than cellular or no network. For HTTP, host
 * and port are each read from JVM system properties first, with the system default proxy from
 * ConnectivityManager as the fallback. For HTTPS, only system properties are read. A proxy counts
 * only when its host is non-empty and its port is positive.
 */
package uni.UNI2A0D0ED.risk.networkrisk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.text.TextUtils;

/**
 * 网络代理风险的工具方法。
 *
 * <p>提供网络类型判断和HTTP代理配置检测能力，
 * 用于判断当前是否存在非蜂窝网络环境和代理配置风险。</p>
 */
public final class NetworkRiskUtils {

    private NetworkRiskUtils() {
    }

    /**
     * 获取系统默认代理信息。
     *
     * @param context 上下文
     * @return 代理信息；获取失败时返回null
     */
    private static ProxyInfo getDefaultProxyInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return null;
            }
            // Returns null when no default proxy is set, which the callers treat as no proxy.
            return connectivityManager.getDefaultProxy();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * 获取当前HTTP代理主机地址。
     *
     * @param context 上下文
     * @return 代理主机地址；未配置代理时返回null
     */
    private static String getHttpProxyHost(Context context) {
        // A property host wins over the system default proxy. Host and port are resolved
        // separately, so a property host can end up paired with the default proxy's port.
        String propertyHost = System.getProperty("http.proxyHost");
        if (!TextUtils.isEmpty(propertyHost)) {
            return propertyHost;
        }
        ProxyInfo proxyInfo = getDefaultProxyInfo(context);
        if (proxyInfo != null && !TextUtils.isEmpty(proxyInfo.getHost())) {
            return proxyInfo.getHost();
        }
        return null;
    }

    /**
     * 获取当前HTTP代理端口。
     *
     * @param context 上下文
     * @return 代理端口；未配置代理时返回-1
     */
    private static int getHttpProxyPort(Context context) {
        int propertyPort = parsePort(System.getProperty("http.proxyPort"));
        if (propertyPort > 0) {
            return propertyPort;
        }
        ProxyInfo proxyInfo = getDefaultProxyInfo(context);
        // The port is returned even when the proxy host is empty; hasValidProxy rejects that pair
        // later.
        if (proxyInfo != null) {
            return proxyInfo.getPort();
        }
        return -1;
    }

    /**
     * 获取当前HTTPS代理主机地址。
     *
     * @return 代理主机地址；未配置代理时返回null
     */
    private static String getHttpsProxyHost() {
        // HTTPS has no ConnectivityManager fallback.
        return System.getProperty("https.proxyHost");
    }

    /**
     * 获取当前HTTPS代理端口。
     *
     * @return 代理端口；未配置代理时返回-1
     */
    private static int getHttpsProxyPort() {
        return parsePort(System.getProperty("https.proxyPort"));
    }

    /**
     * 检查代理配置是否有效。
     *
     * @param host 代理主机
     * @param port 代理端口
     * @return true表示代理配置有效
     */
    private static boolean hasValidProxy(String host, int port) {
        return !TextUtils.isEmpty(host) && port > 0;
    }

    /**
     * 判断当前是否启用HTTP代理。
     *
     * @param context 上下文
     * @return true表示HTTP代理已启用
     */
    public static boolean isHttpProxyEnabled(Context context) {
        // Short-circuits, so the HTTPS properties are read only when the HTTP pair is invalid.
        // Example: http.proxyPort is "abc", so parsePort gives -1 and the default proxy's port is
        // used. If that port is not positive, an HTTPS host with port 8443 still makes the result
        // true.
        return hasValidProxy(getHttpProxyHost(context), getHttpProxyPort(context))
                || hasValidProxy(getHttpsProxyHost(), getHttpsProxyPort());
    }

    /**
     * 判断当前网络类型是否为非蜂窝网络。
     *
     * @param networkRiskType 当前网络类型
     * @return true表示当前网络类型为非蜂窝网络；
     */
    public static boolean isNonCellularNetwork(String networkRiskType) {
        // The comparison is exact and case-sensitive: null, "NONE" and "CELLULAR" give false,
        // while "WIFI" or even "cellular" give true.
        return networkRiskType != null
                && !"NONE".equals(networkRiskType)
                && !"CELLULAR".equals(networkRiskType);
    }

    /**
     * 安全解析端口号字符串。
     *
     * @param portStr 端口号字符串
     * @return 解析后的端口号；解析失败时返回-1
     */
    private static int parsePort(String portStr) {
        if (TextUtils.isEmpty(portStr)) {
            return -1;
        }
        try {
            // Zero or negative text such as "0" or "-1" comes back as parsed and is rejected later
            // by the port > 0 checks; only empty or unparseable text maps to -1 here.
            return Integer.parseInt(portStr);
        } catch (Exception ignored) {
            return -1;
        }
    }
}
