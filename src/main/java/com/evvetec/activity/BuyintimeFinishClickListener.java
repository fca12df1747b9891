/*
 * Closes the BuyintimeActivity it was built with whenever the view it is set on is clicked. It
 * holds no other state.
 */
package com.evvetec.activity;

import android.view.View;

final class BuyintimeFinishClickListener implements View.OnClickListener {
	final BuyintimeActivity activity;

	BuyintimeFinishClickListener(BuyintimeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
