/*
 * Empty click handler on the invite dialog's inner layout, so clicks there are taken and do
 * nothing.
 */
package com.evvetec.activity;

import android.view.View;

final class InviteLayoutClickListener implements View.OnClickListener {
	
	final InviteDialogCallback parent;
	
	InviteLayoutClickListener(InviteDialogCallback parent) {
		this.parent=parent;
	}

	@Override
	public void onClick(View v) {

	}
}
