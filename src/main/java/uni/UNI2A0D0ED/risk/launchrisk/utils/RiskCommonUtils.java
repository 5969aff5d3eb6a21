/*
 * Small null-tolerant helpers shared by the risk checks and scoring.
 */
package uni.UNI2A0D0ED.risk.launchrisk.utils;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.risk.launchrisk.model.RuntimeRiskSignal;

/**
 * 风险检测通用工具类
 */
public final class RiskCommonUtils {

    private RiskCommonUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Shallow copy: the list is new but holds the same signal objects; null gives an empty list.
     */
    public static List<RuntimeRiskSignal> copySignals(List<RuntimeRiskSignal> signals) {
        return signals == null
                ? new ArrayList<RuntimeRiskSignal>()
                : new ArrayList<RuntimeRiskSignal>(signals);
    }

    public static boolean safeContains(String value, String keyword) {
        // Case-insensitive substring test that returns false instead of throwing when either
        // argument is null.
        return value != null && keyword != null
                && value.toLowerCase().contains(keyword.toLowerCase());
    }
}
