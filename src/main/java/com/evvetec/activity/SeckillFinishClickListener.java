/*
 * Handles a click by finishing the seckill details activity, which closes that screen.
 */
package com.evvetec.activity;

import android.view.View;

final class SeckillFinishClickListener implements View.OnClickListener {
	final FindSeckilldetailsActivity activity;

	SeckillFinishClickListener(FindSeckilldetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
