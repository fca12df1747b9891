/*
 * Gives the update popup's layout an empty click handler. Taps on the dialog body are used up
 * there and never reach the root view's dismissing touch listener.
 */
package com.evvetec.activity;

import android.view.View;

/**
 * 下载最新版本布局事件监听器
 */
final class LatestUpdateLayoutClickListener implements View.OnClickListener {
	final HomePagesLatestVersionCallback callback;
	/**
	 * 构造函数
	 * @param callback HomePagesLatestVersionCallback
	 */
	LatestUpdateLayoutClickListener(HomePagesLatestVersionCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onClick(View v) {
	}
}
