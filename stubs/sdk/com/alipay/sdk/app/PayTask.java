package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (a payment service, not on Maven Central): it takes the order string and
 * pays nothing. Every order answers resultStatus "6001", the user leaving it unpaid.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once, ignoring its arguments; the SDK's call blocks during payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "unpaid");
        result.put("result", "");
        return result;
    }
}
