/*
 * Runs once a download finishes: it cancels the progress dialog, then asks whether to install.
 */
package com.evvetec.activity;

import android.app.AlertDialog;

final class DownloadCompleteRunnable implements Runnable {
	final HomePagesActivity activity;

	DownloadCompleteRunnable(HomePagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.downloadDialog.cancel();
		(new AlertDialog.Builder(activity)).setTitle("下载完成").setMessage("是否安装？").setPositiveButton("取消", new CancelDialogListener(this)).setNegativeButton("确定", new InstallDialogListener(this)).show();
	}
}
