/*
 * Opens the shop's commodity screen with the name and id that OrderDetailsCallback stored; a click
 * before the details arrive passes the fields' earlier values.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.view.View;

final class ShopEntryClickListener implements View.OnClickListener {
	final FindOrderDetailsActivity activity;

	ShopEntryClickListener(FindOrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, ShopCommodityActivity.class);
		intent.putExtra("shopName", activity.entryShopName);
		intent.putExtra("shopId", activity.entryShopId);
		activity.startActivity(intent);
	}

}
