/*
 * On confirm, starts the APK download through the activity, then closes the update popup built by
 * HomePagesVersionCallback.
 */
package com.evvetec.activity;

import android.view.View;

/**
 * 升级版本按钮事件监听器
 */
final class UpdateSureClickListener implements View.OnClickListener {
	final HomePagesVersionCallback callback;
	/**
	 * 构造函数
	 * @param callback HomePagesVersionCallback
	 */
	UpdateSureClickListener(HomePagesVersionCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onClick(View v) {
		callback.activity.downloadApk();
		callback.activity.exitPopup.dismiss();
	}
}
