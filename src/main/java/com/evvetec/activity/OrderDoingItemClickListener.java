/*
 * Opens the order detail screen when a row of the in-progress orders list is tapped. Unlike the
 * completed and cancelled tabs, these rows are OrderCenterList beans, so the id comes from
 * getOrder_id rather than a map lookup. It is sent under the "orderid" extra with request code 1.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evvetec.bean.OrderCenterList;

final class OrderDoingItemClickListener implements AdapterView.OnItemClickListener {
	final OrderPagerAdapter pagerAdapter;

	OrderDoingItemClickListener(OrderPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Rows with no backing item are ignored, so the cast below only ever sees list data.
		if (parent.getItemAtPosition(position) != null) {
			final String orderid = ((OrderCenterList) parent
					.getItemAtPosition(position)).getOrder_id();

			final Intent intent = new Intent(pagerAdapter.activity,
					FindOrderDetailsActivity.class);

			final Bundle bundle = new Bundle();
			bundle.putString("orderid", orderid);
			intent.putExtras(bundle);

			pagerAdapter.activity.startActivityForResult(intent, 1);
		}
	}
}
