/*
 * Ticks the countdown: at 0 it calls jumpToHome, otherwise it sends what=1 to the activity's
 * handler, which redraws the label and reposts this runnable.
 */
package com.evvetec.activity;

import android.os.Message;

final class CountdownRunnable implements Runnable {

    final ShopcartOrderSuccessActivity activity;

    CountdownRunnable(ShopcartOrderSuccessActivity _act) {
        activity = _act;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 1;
        if (activity.countdown == 0) {
            activity.jumpToHome();
        } else {
            activity.handler.sendMessage(message);
        }
    }
}
