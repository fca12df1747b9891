/*
 * Handles a click by only showing a long toast with a fixed label; no payment is started.
 */
package com.evvetec.activity;

import android.view.View;
import android.widget.Toast;

final class PayingClickListener implements View.OnClickListener {
	final FindOrderDetailsActivity activity;

	PayingClickListener(FindOrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(activity, "titlePaying:", Toast.LENGTH_LONG).show();
	}
}
