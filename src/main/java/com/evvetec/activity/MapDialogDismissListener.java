package com.evvetec.activity;

import android.content.DialogInterface;

final class MapDialogDismissListener implements DialogInterface.OnDismissListener {
	final LocationJingJiangMapActivity activity;

	MapDialogDismissListener(LocationJingJiangMapActivity slf) {
		activity = slf;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.locationProvider.stopLocating();
	}
}
