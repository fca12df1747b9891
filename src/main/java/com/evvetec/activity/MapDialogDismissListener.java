/*
 * Stops the location provider whenever the map activity's dialog it is attached to is dismissed,
 * so no locating continues after that dialog closes.
 */
package com.evvetec.activity;

import android.content.DialogInterface;

final class MapDialogDismissListener implements DialogInterface.OnDismissListener {
	final LocationJingJiangMapActivity activity;

	MapDialogDismissListener(LocationJingJiangMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.locationProvider.stopLocating();
	}
}
