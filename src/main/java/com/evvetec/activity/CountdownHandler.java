/*
 * Draws the return-home countdown on the order-success screen, working with CountdownRunnable.
 * Each what=1 message shows the current count, decrements it and schedules the runnable again one
 * second later.
 */
package com.evvetec.activity;

import android.os.Handler;
import android.os.Message;

import com.edmandroid.activity.R;

final class CountdownHandler extends Handler {

    final ShopcartOrderSuccessActivity activity;

    CountdownHandler(ShopcartOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //显示倒计时，一秒后再次执行
                activity.returnButton.setText(new StringBuilder(activity.getResources().getString(R.string.return_home))
                                .append("(")
                                .append(String.valueOf(activity.countdown))
                                .append(")").toString()
                );
                activity.countdown--;
                // Example: countdown 3 shows (3), (2), (1) a second apart, and the next run sees 0
                // and jumps home.
                activity.handler.postDelayed(activity.returnRunnable, 1000);
                break;
            default:
                break;

        }
        super.handleMessage(msg);
    }
}
