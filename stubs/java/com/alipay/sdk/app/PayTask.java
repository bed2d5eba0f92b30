// Stand-in for the Alipay client's pay task (com.alipay.sdk.app.PayTask); not served by any registry.
// A billing stand-in: nothing is ever paid; every order comes back as cancelled by the user ("6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Answers unpaid: resultStatus "6001" (user cancelled), an empty result and a memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "cancelled: no Alipay client here");
        return result;
    }
}
