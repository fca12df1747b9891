/*
 * Runs the countdown shown on the verification-code button. Each tick message from the timer task
 * either shows the seconds left and schedules the next tick, or restores the button label and
 * enables it again.
 */
package com.evvetec.account;

import android.os.Handler;
import android.os.Message;

import com.edmandroid.activity.R;

final class AuthCodeHandler extends Handler {
	final VerifyCodeFragment fragment;

	AuthCodeHandler(VerifyCodeFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public final void handleMessage(Message msg) {
		// Message 1 shows the current count, then lowers it and schedules the next tick a second
		// later. For example, the label gets (60) and the count becomes 59; after the tick that
		// shows (1), the count is 0.
		if (msg.what == 1) {
			fragment.authCodeButton
					.setText((new StringBuilder(String.valueOf(fragment.activity
							.getResources()
							.getString(R.string.get_autocode))))
							.append("(").append(fragment.countdown).append(")")
							.toString());
			fragment.countdown--;
			fragment.timerHandler.postDelayed(fragment.timerTask, 1000L);
		} else {
			fragment.countdown = 60;
			fragment.authCodeButton.setText( fragment.activity.getResources()
					.getString(R.string.get_autocode));
			fragment.authCodeButton.setEnabled(true);
		}
		super.handleMessage(msg);
	}

}
