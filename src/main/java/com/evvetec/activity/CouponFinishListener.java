/*
 * Closes the coupon screen when the attached view is clicked, by finishing the CouponActivity it
 * was given.
 */
package com.evvetec.activity;

import android.view.View;

/**
 * 完成事件
 * */
final class CouponFinishListener implements View.OnClickListener {
	
	final CouponActivity activity;
	
	CouponFinishListener(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
