package uni.UNI2A0D0ED.risk.launchrisk.model;

/**
 * One runtime risk found at launch: its code, the score it adds and its level.
 */
public class RuntimeRiskSignal {

    private final String code;
    private final int score;
    private final String level;

    public RuntimeRiskSignal(String code, int score, String level) {
        this.code = code;
        this.score = score;
        this.level = level;
    }

    public String getCode() {
        return code;
    }

    public int getScore() {
        return score;
    }

    public String getLevel() {
        return level;
    }
}
