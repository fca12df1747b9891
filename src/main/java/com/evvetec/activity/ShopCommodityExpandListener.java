/*
 * Click handler for the category control. It switches to tab 0 if another tab is current, and
 * otherwise toggles the condition list. Either way it restores the list's wrap-content height and
 * returns the pager to its first page.
 */
package com.evvetec.activity;

import android.view.View;
import android.view.ViewGroup;

final class ShopCommodityExpandListener implements View.OnClickListener {
	final ShopCommodityActivity activity;

	ShopCommodityExpandListener(ShopCommodityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.tabHost.getCurrentTab() != 0) {
			activity.tabHost.setCurrentTab(0);
		} else {
			if (activity.conditionListView.isShown()) {
				activity.conditionListView.hide();
			} else {
				activity.conditionListView.show();
			}
		}
		// Resetting to WRAP_CONTENT undoes any fixed height set by dragging the list in
		// ShopCommodityDragListener.
		ViewGroup.LayoutParams params = activity.listView.getLayoutParams();

		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		activity.listView.setLayoutParams(params);

		activity.viewPager.setCurrentItem(0);
	}
}
