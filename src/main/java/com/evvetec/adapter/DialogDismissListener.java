package com.evvetec.adapter;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener
{
	final CollectionAdapter owner;

	DialogDismissListener(CollectionAdapter arg1){
		super();
		this.owner=arg1;
	}

	@Override
	public final void onClick(DialogInterface dialog, int arg2) {
       dialog.dismiss();
	}
}
