package com.evvetec.activity;

import android.view.View;

final class InviteLayoutClickListener implements View.OnClickListener {
	
	final InviteDialogCallback parent;
	
	InviteLayoutClickListener(InviteDialogCallback slf) {
		parent=slf;
	}

	@Override
	public void onClick(View v) {

	}
}
