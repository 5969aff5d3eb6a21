/*
 * Immutable pair of a level name and how many signals fell into it, as built by
 * RiskScoreUtils.buildLevelCounts.
 */
package uni.UNI2A0D0ED.risk.launchrisk.model;

public class RuntimeRiskLevelCount {

    private final String level;
    private final int count;

    public RuntimeRiskLevelCount(String level, int count) {
        this.level = level;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getLevel() {
        return level;
    }
}
