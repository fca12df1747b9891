/*
 * Moves the coupon ViewPager to the tab index fixed at construction when a tab header is clicked.
 */
package com.evvetec.activity;

import android.view.View;

/**
 * 选卡操作
 * */
public final class CouponTabClickListener implements View.OnClickListener {

	final CouponActivity activity;
	private int position;

	public CouponTabClickListener(CouponActivity activity, int position) {
		this.activity = activity;
		this.position = 0;
		// Each listener holds one index, so every tab header needs its own instance.
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// 滑动到相应页
		this.activity.viewPager.setCurrentItem(position);

	}
}
