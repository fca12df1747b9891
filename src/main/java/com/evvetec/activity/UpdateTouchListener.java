/*
 * Closes the update popup when a touch is released on its root view and reports every touch as
 * handled. Touches on the clickable buttons and layout go to those views first, so only the area
 * around them dismisses.
 */
package com.evvetec.activity;

import android.view.MotionEvent;
import android.view.View;

final class UpdateTouchListener implements View.OnTouchListener {
	final HomePagesVersionCallback callback;
	/**
	 * 构造函数
	 * @param callback HomePagesVersionCallback
	 */
	UpdateTouchListener(HomePagesVersionCallback callback) {
		this.callback = callback;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {  
        if (event.getAction() == MotionEvent.ACTION_UP) {
        	if(callback.activity.exitPopup.isShowing()){
        		callback.activity.exitPopup.dismiss();
        	}
        }              
        return true;  
    }
}
