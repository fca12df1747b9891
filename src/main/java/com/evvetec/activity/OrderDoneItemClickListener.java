/*
 * Opens the order detail screen when a row of the completed-orders list is tapped, forwarding that
 * order's id under the "orderid" extra. The launch goes through the pager's activity with request
 * code 1, matching the other two order tabs, so all three return to the same activity.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class OrderDoneItemClickListener implements AdapterView.OnItemClickListener {
	final OrderPagerAdapter pagerAdapter;

	OrderDoneItemClickListener(OrderPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Rows here are maps built by toOrderMaps. The id is read from the same "order_id" key the
		// list binds.
		if (parent.getItemAtPosition(position) != null) {
			final String ordersn = (String) ((HashMap<String, Object>) parent
					.getItemAtPosition(position)).get("order_id");

			final Intent intent = new Intent(pagerAdapter.activity,
					FindOrderDetailsActivity.class);

			final Bundle bundle = new Bundle();
			bundle.putString("orderid", ordersn);
			intent.putExtras(bundle);

			pagerAdapter.activity.startActivityForResult(intent, 1);
		}
	}
}
