package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the Alipay SDK's PayTask (the payment service is not rebuilt): every payment
 * answers unpaid, as if the user left the cashier (resultStatus 6001; 9000 only when a test sets it).
 */
public class PayTask {

    /** What every payment answers: "6001" (unpaid); only a test may set "9000" (paid). */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
