/*
 * Shows the payment result on the order screen. msg.obj must be the result String, which is passed
 * to the constructor of b, and getResult supplies the toast text for what values 1 and 2.
 */
package com.evvetec.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PayResultHandler extends Handler {

    final OrderSubmitCallback owner;

    PayResultHandler(OrderSubmitCallback orderSubmitCallback) {
        this.owner = orderSubmitCallback;
    }

    @Override
    public final void handleMessage(Message msg) {
        com.alipay.android.a.a.b result = new com.alipay.android.a.a.b((String) msg.obj);
        switch (msg.what) {
            case 1:
            case 2:
                Toast.makeText(owner.orderActivity, result.getResult(), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

    }
}
