package com.evvetec.activity;

import android.view.View;

final class InviteCancelClickListener implements View.OnClickListener {

	final InviteDialogCallback parent;
	
	InviteCancelClickListener(InviteDialogCallback slf) {
		parent=slf;
	}

	@Override
	public void onClick(View v) {
		parent.activity.exitPopup.dismiss();
	}
}
