/*
 * Picks the message kind from the fragment's countdown, 1 while seconds remain and 2 at zero or
 * below, and sends it to countdownHandler.
 */
package com.evvetec.account;

import android.os.Message;

final class CountdownTask implements Runnable {
	final RegisterFragment fragment;

	CountdownTask(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message message = new Message();
		if (fragment.countdown > 0) {
			message.what = 1;
		} else {
			message.what = 2;
		}
		fragment.countdownHandler.sendMessage(message);
	}
}
