/*
 * Calls a(orderInfo) on the sdk object off the calling thread. It posts the returned string as a
 * what=1 message to the owner's handler, where PayResultHandler shows it.
 */
package com.evvetec.activity;

import android.os.Message;

final class PayThread extends Thread {
    final OrderSubmitCallback owner;
    private final String orderInfo;

    PayThread(OrderSubmitCallback orderSubmitCallback, String orderInfo) {
        this.owner = orderSubmitCallback;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void run() {
        com.alipay.android.app.sdk.a aliPay = new com.alipay.android.app.sdk.a(owner.orderActivity, owner.handler);
        String payResult = aliPay.a(orderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = payResult;
        owner.handler.sendMessage(msg);
    }
}
