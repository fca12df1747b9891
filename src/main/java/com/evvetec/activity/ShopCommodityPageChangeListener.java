/*
 * Keeps the tab host in step with the pager: selecting a page makes the tab at the same index
 * current, so pages and tabs must share indices. Scroll events are ignored.
 */
package com.evvetec.activity;

import android.support.v4.view.ViewPager;

final class ShopCommodityPageChangeListener implements ViewPager.OnPageChangeListener {
	final ShopCommodityActivity activity;

	ShopCommodityPageChangeListener(ShopCommodityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		activity.tabHost.setCurrentTab(position);
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {

	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

}
