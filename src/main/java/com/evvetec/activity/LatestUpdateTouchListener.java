/*
 * Closes the update popup when a touch is released on its root view, and returns true so every
 * touch on that view counts as handled. The clickable buttons and layout receive their touches
 * first, so only the area around them dismisses.
 */
package com.evvetec.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 下载最新版本点击事件监听器
 */
final class LatestUpdateTouchListener implements View.OnTouchListener {
	final HomePagesLatestVersionCallback callback;
	/**
	 * 构造函数
	 * @param callback HomePagesLatestVersionCallback
	 */
	LatestUpdateTouchListener(HomePagesLatestVersionCallback callback) {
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
