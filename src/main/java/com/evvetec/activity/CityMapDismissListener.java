/*
 * Stops the location provider when the attached dialog is dismissed, whether it closes by itself
 * or the user closes it, so locating does not keep running.
 */
package com.evvetec.activity;

import android.content.DialogInterface;

final class CityMapDismissListener implements DialogInterface.OnDismissListener {
	final LocationMapActivity activity;

	CityMapDismissListener(LocationMapActivity locationMapActivity) {
		activity = locationMapActivity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.locationProvider.stopLocating();
	}
}
