/*
 * On confirm, starts the APK download through the activity and then closes the update popup
 * created by HomePagesLatestVersionCallback.
 */
package com.evvetec.activity;

import android.view.View;

/**
 * 最新版本下载监听器
 */
final class LatestUpdateSureClickListener implements View.OnClickListener {
	final HomePagesLatestVersionCallback callback;
	/**
	 * 构造函数
	 * @param callback HomePagesLatestVersionCallback
	 */
	LatestUpdateSureClickListener(HomePagesLatestVersionCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onClick(View v) {
		callback.activity.downloadApk();
		callback.activity.exitPopup.dismiss();
	}
}
