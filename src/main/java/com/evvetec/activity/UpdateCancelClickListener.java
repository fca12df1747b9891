/*
 * Closes the update popup that HomePagesVersionCallback put on the activity, without downloading;
 * exitPopupState is not changed.
 */
package com.evvetec.activity;

import android.view.View;

/**
 * 取消升级按钮事件监听器
 */
final class UpdateCancelClickListener implements View.OnClickListener {
	final HomePagesVersionCallback callback;
	/**
	 * 构造函数
	 * @param callback HomePagesVersionCallback
	 */
	UpdateCancelClickListener(HomePagesVersionCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onClick(View v) {
		callback.activity.exitPopup.dismiss();
	}
}
