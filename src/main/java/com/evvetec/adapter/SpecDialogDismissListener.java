/*
 * Dismiss hook built with a SpecDialogClickListener. When the dialog closes, it redraws that
 * listener's adapter.
 */
package com.evvetec.adapter;

import android.content.DialogInterface;

final class SpecDialogDismissListener implements DialogInterface.OnDismissListener {

	final SpecDialogClickListener clickListener;
	
	SpecDialogDismissListener(SpecDialogClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Redraws the rows so counts changed in the spec dialog appear.
		clickListener.adapter.notifyDataSetChanged();
	}

}
