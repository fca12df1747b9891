/*
 * Handles a dialog button by reaching through the download-complete runnable to its home activity
 * and calling installApk.
 */
package com.evvetec.activity;

import android.content.DialogInterface;

final class InstallDialogListener implements DialogInterface.OnClickListener {
	final DownloadCompleteRunnable task;

	InstallDialogListener(DownloadCompleteRunnable task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		this.task.activity.installApk();
	}
}
