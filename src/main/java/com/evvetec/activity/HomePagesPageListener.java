/*
 * Pauses the home pager's auto-scroll while the user drags and re-arms it afterwards, and maps
 * every selected page onto the ad indicator.
 */
package com.evvetec.activity;

import android.support.v4.view.ViewPager;

final class HomePagesPageListener extends ViewPager.SimpleOnPageChangeListener {
	final HomePagesActivity activity;

	HomePagesPageListener(HomePagesActivity activity) {
		this.activity = activity;
	}

	// Scroll state changed: auto scrolling stops while dragging (1) and resumes when settling (2)
	@Override
	public final void onPageScrollStateChanged(int state) {
		switch (state) {
			case ViewPager.SCROLL_STATE_DRAGGING:
				activity.autoScrollHandler.removeCallbacks(this.activity.autoScrollRunnable);
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				// The runnable is posted again three seconds after settling, so auto-scrolling
				// resumes after a manual swipe.
				activity.autoScrollHandler.postDelayed(this.activity.autoScrollRunnable, 3000L);
				break;
			default:
				break;
		}
	}

	// Page selected
	@Override
	public final void onPageSelected(int page) {
		// page % adCount folds any page into the indicator range: with 3 ads, page 7 selects dot
		// 1. The zero check avoids division by zero.
		if (activity.adCount != 0)
			activity.adIndicator.setSeletion(page % activity.adCount);
	}
}
