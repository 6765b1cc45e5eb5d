/*
 * Runs the SDK's blocking payV2 call on a new thread, reads resultStatus from the returned map and
 * posts exactly one AliPayResultCallBack method back to the main thread. Each goPay call starts
 * its own thread and payment, so calling it twice pays twice and reports twice.
 */
package com.zenvevio.course.am.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.cyvozo.lib.basic.utils.PostMainThread;

import java.util.Map;

/**
 * Pays one server-signed order string with the Alipay SDK off the main thread and reports its result status on
 * the main thread: 9000 paid, 8000 being confirmed, 6001 cancelled; otherwise an error (1 no result to read,
 * 2 the order failed, 3 the network failed).
 */
public class AliPay {
    private final Activity activity;
    private final String orderInfo;
    private final AliPayResultCallBack callBack;

    public AliPay(Activity activity, String orderInfo, AliPayResultCallBack callBack) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callBack = callBack;
    }

    public void goPay() {
        // payV2 blocks until the payment flow ends, so it runs here rather than on the main
        // thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // A null map and a missing or empty status all end in onError(1); any status not
            // listed below ends in onError(2).
            String status = result == null ? null : result.get("resultStatus");
            PostMainThread.post(() -> {
                if ("9000".equals(status)) {
                    callBack.onSuccess();
                } else if ("8000".equals(status)) {
                    callBack.onDealing();
                } else if ("6001".equals(status)) {
                    callBack.onCancel();
                } else if (status == null || status.isEmpty()) {
                    callBack.onError(1);
                } else if ("6002".equals(status)) {
                    callBack.onError(3);
                } else {
                    callBack.onError(2);
                }
            });
        }).start();
    }

    public interface AliPayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error);

        void onCancel();
    }
}
