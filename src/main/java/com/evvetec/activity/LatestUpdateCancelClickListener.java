/*
 * Closes the update popup that HomePagesLatestVersionCallback put on the activity, without
 * starting a download; exitPopupState is left unchanged.
 */
package com.evvetec.activity;

import android.view.View;

/**
 * 取消下载最新版本监听器
 */
final class LatestUpdateCancelClickListener implements View.OnClickListener {
	final HomePagesLatestVersionCallback callback;
	/**
	 * 构造函数
	 * @param callback HomePagesLatestVersionCallback
	 */
	LatestUpdateCancelClickListener(HomePagesLatestVersionCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onClick(View v) {
		callback.activity.exitPopup.dismiss();
	}
}
