/*
 * Stops locating on the activity's location provider whenever the dialog it is attached to is
 * dismissed, by the user or by code.
 */
package com.evvetec.activity;

import android.content.DialogInterface;

final class LocationYYYDismissListener implements DialogInterface.OnDismissListener {
	final LocationYYYMapActivity activity;

	LocationYYYDismissListener(final LocationYYYMapActivity parent) {
		super();
		activity = parent;
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		activity.locationProvider.stopLocating();
	}

}
