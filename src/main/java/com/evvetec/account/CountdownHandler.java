/*
 * Drives the verification-code button's countdown on the main thread: a message of kind 1 shows
 * the remaining seconds and reposts the fragment's countdownTask one second later, and any other
 * kind restores the plain label.
 */
package com.evvetec.account;

import android.os.Handler;
import android.os.Message;

import com.edmandroid.activity.R;

final class CountdownHandler extends Handler {
	final RegisterFragment fragment;

	CountdownHandler(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			fragment.authCodeButton.setText(fragment.context.getResources().getString(R.string.get_autocode) + "(" + fragment.countdown + ")");
			// The label is set before decrementing, so a start of 60 shows 60 down to 1, and the
			// zero case is handled by the next task run.
			fragment.countdown--;
			fragment.countdownHandler.postDelayed(fragment.countdownTask, 1000);
		} else {
			// Countdown finished: reset and allow a new request
			fragment.countdown = 60;
			fragment.authCodeButton.setText(fragment.context.getResources().getString(R.string.get_autocode));
			fragment.authCodeButton.setEnabled(true);
		}
		super.handleMessage(msg);
	}
}
