/*
 * Handles a dialog button by only setting the home activity's exitPending flag; it neither closes
 * the dialog nor exits.
 */
package com.evvetec.activity;

import android.content.DialogInterface;

final class HomeDialogConfirmListener implements DialogInterface.OnClickListener {
	final HomePagesActivity activity;

	HomeDialogConfirmListener(HomePagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		activity.exitPending = true;
	}
}
