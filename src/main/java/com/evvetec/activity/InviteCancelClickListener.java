/*
 * Cancel button of the invite popup: dismisses the popup held by the home activity.
 */
package com.evvetec.activity;

import android.view.View;

final class InviteCancelClickListener implements View.OnClickListener {

	final InviteDialogCallback parent;
	
	InviteCancelClickListener(InviteDialogCallback parent) {
		this.parent=parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.exitPopup.dismiss();
	}
}
