/*
 * Backdrop touch handler for the address delete popup. It closes the popup on finger lift while it
 * is showing, and returns true so every touch is consumed.
 */
package com.evvetec.adapter;

import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener implements View.OnTouchListener {

	final DeleteAddressListener owner;

	DismissTouchListener(DeleteAddressListener  deleteAddressListener) {
		owner = deleteAddressListener;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if ((event.getAction() == MotionEvent.ACTION_UP) && (owner.addressAdapter.popupWindow.isShowing()))
			owner.addressAdapter.popupWindow.dismiss();
		return true;
	}
}
