/*
 * Handles a button on the download-complete dialog by only dismissing that dialog, so nothing is
 * installed.
 */
package com.evvetec.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final DownloadCompleteRunnable task;

	CancelDialogListener(DownloadCompleteRunnable task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
