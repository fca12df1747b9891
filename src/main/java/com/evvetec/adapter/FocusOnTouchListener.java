/*
 * Records on finger release which commodity row's number box was touched last, so CommodityAdapter
 * can refocus that box when rebuilding the row.
 */
package com.evvetec.adapter;

import android.view.MotionEvent;
import android.view.View;

final class FocusOnTouchListener implements View.OnTouchListener {
	int position;
	final CommodityAdapter adapter;
	
	public FocusOnTouchListener(CommodityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			adapter.focusPosition = position;
		}
		// Returning false lets the box still handle the touch as usual.
		return false;
	}

}
