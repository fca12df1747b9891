/*
 * Stops the activity's location provider whenever the dialog this listener is attached to is
 * dismissed.
 */
package com.evvetec.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener{

	final LocationYZMapActivity activity;
	DialogDismissListener(LocationYZMapActivity locationYZMapActivity){
		activity=locationYZMapActivity;
	}
	@Override
	public final void onDismiss(final DialogInterface dialog) {
		activity.locationProvider.stopLocating();
	}

}
