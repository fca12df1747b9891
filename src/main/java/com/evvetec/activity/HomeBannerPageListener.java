/*
 * Keeps the banner indicator on the pager's selected page and ignores scroll state changes.
 */
package com.evvetec.activity;

import android.support.v4.view.ViewPager;

final class HomeBannerPageListener extends ViewPager.SimpleOnPageChangeListener {
	final HomePagesActivity activity;

	HomeBannerPageListener(HomePagesActivity activity) {
		this.activity = activity;
	}

	// Scroll state changed
	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	// Page selected
	@Override
	public final void onPageSelected(int page) {
		// The index is passed with no modulo, so the pager's page count must match the
		// indicator's.
		activity.adIndicator.setSeletion(page);
	}
}
