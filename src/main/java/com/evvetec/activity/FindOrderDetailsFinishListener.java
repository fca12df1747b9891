/*
 * Handles a click by finishing the order details activity, which closes that screen and returns to
 * the one beneath.
 */
package com.evvetec.activity;

import android.view.View;

final class FindOrderDetailsFinishListener implements View.OnClickListener {
	final FindOrderDetailsActivity activity;

	FindOrderDetailsFinishListener(FindOrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
