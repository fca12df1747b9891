/*
 * Closes the exit popup when a touch lifts while the popup is showing, and returns true so every
 * touch event is consumed.
 */
package com.evvetec.activity;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
	final HomePagesActivity activity;

	PopupTouchListener(HomePagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && activity.exitPopup.isShowing()) {
			activity.exitPopup.dismiss();
		}
		return true;
	}
}
