/*
 * Handles messages on the looper of the thread that created it. A message with what equal to 1
 * moves the activity's adPager one page forward through arrowScroll; other codes do nothing.
 */
package com.evvetec.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 首页消息句柄
 */
final class HomePagesMessageHandler extends Handler {
	final HomePagesActivity activity;
	/**
	 * 构造函数
	 * @param activity HomePagesActivity
	 */
	HomePagesMessageHandler(HomePagesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 1){  
            activity.adPager.arrowScroll(View.FOCUS_FORWARD);  
        }  
        super.handleMessage(msg);  
	}
}
