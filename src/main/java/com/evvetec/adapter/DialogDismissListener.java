/*
 * Dialog button handler that only closes the dialog. CollectionAdapter uses it for the button that
 * backs out of cancelling.
 */
package com.evvetec.adapter;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener
{
	final CollectionAdapter owner;

	DialogDismissListener(CollectionAdapter collectionAdapter){
		super();
		this.owner=collectionAdapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
       dialog.dismiss();
	}
}
