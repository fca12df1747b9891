/*
 * Click handler that moves ShopCommodityActivity's tabHost and viewPager both to index 1.
 */
package com.evvetec.activity;

import android.view.View;

final class ShopCommodityIntroTabListener implements View.OnClickListener {
	final ShopCommodityActivity activity;

	ShopCommodityIntroTabListener(ShopCommodityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Tab 1 and pager page 1 are kept together. The condition list is only closed here, never
		// opened.
		if (activity.tabHost.getCurrentTab() != 1) {
			activity.tabHost.setCurrentTab(1);
		}

		if (activity.conditionListView.isShown()) {
			activity.conditionListView.hide();
		}

		// setCurrentItem always runs, even when already on page 1, while setCurrentTab is skipped
		// in that case.
		activity.viewPager.setCurrentItem(1);
	}
}
