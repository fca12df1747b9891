/*
 * Touch handler that closes the owning listener's adapter popup when a finger lifts while it is
 * showing. It returns true, so it consumes every touch event it receives.
 */
package com.evvetec.adapter;

import android.view.MotionEvent;
import android.view.View;

final class DismissOnTouchListener implements View.OnTouchListener {

	final PresentCouponClickListener owner;

	DismissOnTouchListener(PresentCouponClickListener clickListener){
		super();
		this.owner=clickListener;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_UP&&owner.adapter.popupWindow.isShowing()) {
			owner.adapter.popupWindow.dismiss();
		}
		return true;
	}
}
