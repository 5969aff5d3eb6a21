/*
 * Copies the resultStatus, result and memo entries of a raw payment result map into string fields.
 * A null map leaves all three null, and a key that is missing from the map gives null for that
 * field alone.
 */
package uni.UNI2A0D0ED.entity;

import java.util.Map;

/**
 * 描述：支付宝支付结果, read from the map that PayTask.payV2 answers.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
