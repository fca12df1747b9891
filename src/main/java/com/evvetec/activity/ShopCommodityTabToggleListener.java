/*
 * Toggles the condition list, first switching to tab 0 if another tab is current. Unlike the
 * expand listener, it toggles even after switching tabs, and it leaves the list height and pager
 * page alone.
 */
package com.evvetec.activity;

import android.view.View;

final class ShopCommodityTabToggleListener implements View.OnClickListener {
	final ShopCommodityActivity activity;

	ShopCommodityTabToggleListener(ShopCommodityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.tabHost.getCurrentTab() != 0) {
			activity.tabHost.setCurrentTab(0);
		}

		if (activity.conditionListView.isShown()) {
			activity.conditionListView.hide();
		} else {
			activity.conditionListView.show();
		}

	}
}
