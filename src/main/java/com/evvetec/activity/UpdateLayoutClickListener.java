/*
 * Gives the update popup's layout an empty click handler, so taps on the dialog body do not reach
 * the dismissing touch listener.
 */
package com.evvetec.activity;

import android.view.View;

/**
 * 升级版本点击布局事件监听器
 */
final class UpdateLayoutClickListener implements View.OnClickListener {
	final HomePagesVersionCallback callback;
	/**
	 * 构造函数
	 * @param callback HomePagesVersionCallback
	 */
	UpdateLayoutClickListener(HomePagesVersionCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onClick(View v) {
	}
}
