/*
 * Closes the order centre screen when the view it is attached to is clicked.
 */
package com.evvetec.activity;

import android.view.View;

final class OrderCenterFinishListener implements android.view.View.OnClickListener {
	final OrderCenterActivity activity;
	OrderCenterFinishListener(OrderCenterActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}
