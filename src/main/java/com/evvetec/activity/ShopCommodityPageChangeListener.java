package com.evvetec.activity;

import android.support.v4.view.bk;

final class ShopCommodityPageChangeListener implements bk {
	final ShopCommodityActivity activity;

	ShopCommodityPageChangeListener(ShopCommodityActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sets the tab host to the pager position, so page and tab indices must match.
	 */
	@Override
	public final void a(int position) {
		activity.tabHost.setCurrentTab(position);
	}

	@Override
	public final void b(final int arg0) {

	}

}
