/*
 * Each run sends a message with what set to 1 to the activity's autoScrollHandler, using a new
 * Message every time.
 */
package com.evvetec.activity;

import android.os.Message;

/**
 * 发送延时信息接收者
 */
final class HomePagesDelayedMessenger implements Runnable {
	final HomePagesActivity activity;
	/**
	 * 构造函数
	 * @param activity HomePagesActivity
	 */
	HomePagesDelayedMessenger(HomePagesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		
		Message message = new Message();
        message.what = 1;
        activity.autoScrollHandler.sendMessage(message);
		
	}
}
