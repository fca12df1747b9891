/*
 * Dismisses the invite popup when a finger lifts on its root view. It returns true for every
 * event, so each touch is consumed here.
 */
package com.evvetec.activity;

import android.view.MotionEvent;
import android.view.View;

final class InvitePopupTouchListener implements View.OnTouchListener {

	final InviteDialogCallback parent;
	
	InvitePopupTouchListener(InviteDialogCallback parent) {
		this.parent=parent;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP
				&& parent.activity.exitPopup.isShowing()) {
			parent.activity.exitPopup.dismiss();
		}
		return true;
	}
}
