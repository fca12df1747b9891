/*
 * Dialog button handler that only closes the dialog. The message list and selectedPosition are
 * left as they were.
 */
package com.evvetec.adapter;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final MessageAdapter adapter;

	CancelDialogListener(MessageAdapter messageAdapter) {
		adapter = messageAdapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
