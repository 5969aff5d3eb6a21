/*
 * Immutable outcome of a risk evaluation: total score, overall level, the contributing signals,
 * and counts per level.
 */
package uni.UNI2A0D0ED.risk.launchrisk.model;

import java.util.ArrayList;
import java.util.List;

public class RuntimeRiskResult {

    private final int score;
    private final String level;
    private final List<RuntimeRiskSignal> signals;
    private final List<RuntimeRiskLevelCount> levelCounts;

    public RuntimeRiskResult(int score,
                             String level,
                             List<RuntimeRiskSignal> signals,
                             List<RuntimeRiskLevelCount> levelCounts) {
        this.score = score;
        this.level = level;
        // Null lists become empty and non-null ones are copied, so later changes to the caller's
        // lists do not reach this result. The element objects themselves are shared.
        this.signals = signals == null ? new ArrayList<RuntimeRiskSignal>() : new ArrayList<RuntimeRiskSignal>(signals);
        this.levelCounts = levelCounts == null ? new ArrayList<RuntimeRiskLevelCount>() : new ArrayList<RuntimeRiskLevelCount>(levelCounts);
    }

    public String getLevel() {
        return level;
    }

    public List<RuntimeRiskLevelCount> getLevelCounts() {
        // Getters return fresh copies, so callers can modify what they receive without touching
        // stored state.
        return new ArrayList<RuntimeRiskLevelCount>(levelCounts);
    }

    public int getScore() {
        return score;
    }

    public List<RuntimeRiskSignal> getSignals() {
        return new ArrayList<RuntimeRiskSignal>(signals);
    }
}
