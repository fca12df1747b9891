/*
 * Stand-in for the Alipay payment SDK's pay class (called as com.alipay.android.app.sdk.a), which cannot be had
 * here. The pay call a(orderInfo) answers in the SDK's result form: a user-cancelled payment (6001), unless a
 * test's own call to setPaid(true) makes it answer paid (9000). It never posts to the handler itself.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class a {
    private static volatile boolean paid;

    public a(Activity activity, Handler handler) {
    }

    /** Set by a test: whether the following pay calls answer paid. */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /** Pays the order; blocking; returns resultStatus={..};memo={..};result={..}. */
    public String a(String orderInfo) {
        if (paid) {
            return "resultStatus={9000};memo={支付成功};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
