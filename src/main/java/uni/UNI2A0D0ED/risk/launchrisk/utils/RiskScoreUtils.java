/*
 * Maps signal codes to fixed scores and levels, and aggregates signals into a result. createSignal
 * derives a signal's level from its own score. buildResult sums all scores and applies the same
 * thresholds to the total, so several low signals can add up to a high result.
 */
package uni.UNI2A0D0ED.risk.launchrisk.utils;

import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.risk.launchrisk.model.RuntimeRiskLevelCount;
import uni.UNI2A0D0ED.risk.launchrisk.model.RuntimeRiskResult;
import uni.UNI2A0D0ED.risk.launchrisk.model.RuntimeRiskSignal;

public final class RiskScoreUtils {

    private RiskScoreUtils() {
    }

    public static List<RuntimeRiskLevelCount> buildLevelCounts(List<RuntimeRiskSignal> signals) {
        int highCount = 0;
        int mediumCount = 0;
        int lowCount = 0;

        if (signals != null) {
            for (RuntimeRiskSignal signal : signals) {
                if (signal == null) {
                    continue;
                }
                if ("HIGH".equals(signal.getLevel())) {
                    highCount++;
                } else if ("MEDIUM".equals(signal.getLevel())) {
                    mediumCount++;
                } else {
                    // Anything not exactly HIGH or MEDIUM, including a null level, counts as LOW;
                    // null signals are skipped.
                    lowCount++;
                }
            }
        }

        // Always three entries in the order HIGH, MEDIUM, LOW, even when every count is zero.
        List<RuntimeRiskLevelCount> counts = new ArrayList<>();
        counts.add(new RuntimeRiskLevelCount("HIGH", highCount));
        counts.add(new RuntimeRiskLevelCount("MEDIUM", mediumCount));
        counts.add(new RuntimeRiskLevelCount("LOW", lowCount));
        return counts;
    }

    public static RuntimeRiskResult buildResult(List<RuntimeRiskSignal> signals) {
        // Example: ADB_ENABLED and DEV_OPTIONS score 40 each and are LOW alone, but their total of
        // 80 makes the result HIGH.
        int score = calculateRiskScore(signals);
        String level = getRiskLevel(score);
        return new RuntimeRiskResult(
                score,
                level,
                RiskCommonUtils.copySignals(signals),
                buildLevelCounts(signals)
        );
    }

    public static int calculateRiskScore(List<RuntimeRiskSignal> signals) {
        if (signals == null || signals.isEmpty()) {
            return 0;
        }

        int score = 0;
        for (RuntimeRiskSignal signal : signals) {
            if (signal != null) {
                score += signal.getScore();
            }
        }
        return score;
    }

    public static RuntimeRiskSignal createSignal(String code) {
        int score = getSignalScore(code);
        return new RuntimeRiskSignal(code, score, getRiskLevel(score));
    }

    public static int getSignalScore(String code) {
        if ("ROOT_SU".equals(code) || "ROOT_EXEC_SU".equals(code)) {
            return 100;
        }
        if ("ROOT_APP".equals(code) || "HOOK_APP".equals(code)) {
            return 90;
        }
        if ("HIGH_RISK_ACCESSIBILITY".equals(code) || "HIGH_RISK_APP".equals(code)) {
            return 85;
        }
        if ("DEBUGGER".equals(code)) {
            return 80;
        }
        if ("DEVICE_ADMIN".equals(code) || "EMULATOR".equals(code)) {
            return 60;
        }
        if ("ADB_ENABLED".equals(code) || "DEV_OPTIONS".equals(code)) {
            return 40;
        }
        if ("ACCESSIBILITY_ENABLED".equals(code)
                || "THIRD_PARTY_IME".equals(code)
                || "ROOT_TEST_KEYS".equals(code)) {
            return 30;
        }
        // Any unrecognised or null code falls through to 20, which is LOW.
        return 20;
    }

    public static String getRiskLevel(int score) {
        // Scores of 80 and above are HIGH, 50 to 79 MEDIUM, and below 50 LOW. So the fixed scores
        // 100, 90, 85 and 80 are HIGH, 60 is MEDIUM, and 40, 30 and 20 are LOW.
        if (score >= 80) {
            return "HIGH";
        }
        if (score >= 50) {
            return "MEDIUM";
        }
        return "LOW";
    }
}
