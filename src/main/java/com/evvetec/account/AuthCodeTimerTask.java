/*
 * Performs one countdown tick: it sends message 1 while the fragment's count is positive,
 * otherwise message 2, which makes the handler reset the button.
 */
package com.evvetec.account;

import android.os.Message;

final class AuthCodeTimerTask implements Runnable {
	final VerifyCodeFragment fragment;

	AuthCodeTimerTask(VerifyCodeFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public final void run() {
		Message msg = new Message();
		if (fragment.countdown > 0) {
			msg.what = 1;
		} else {
			msg.what = 2;
		}
		fragment.timerHandler.sendMessage(msg);
	}

}
