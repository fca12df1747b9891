/*
 * Opens the order detail screen when a row of the cancelled-orders list is tapped. The row's order
 * id is forwarded as an extra, and the screen is launched from the pager's activity with request
 * code 1, the same code the in-progress and completed tabs use.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class OrderCancelItemClickListener implements AdapterView.OnItemClickListener {
	final OrderPagerAdapter pagerAdapter;

	OrderCancelItemClickListener(final OrderPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Rows are maps from toOrderMaps, read by the "order_id" key. Positions with no item are
		// skipped.
		if (parent.getItemAtPosition(position) != null) {
			final String ordersn = (String) ((HashMap<String, Object>) parent
					.getItemAtPosition(position)).get("order_id");

			final Intent intent = new Intent(pagerAdapter.activity,
					FindOrderDetailsActivity.class);

			final Bundle bundle = new Bundle();
			// The extra key is "orderid", which differs from the row key "order_id" it was read
			// from.
			bundle.putString("orderid", ordersn);
			intent.putExtras(bundle);

			pagerAdapter.activity.startActivityForResult(intent, 1);
		}
	}
}
