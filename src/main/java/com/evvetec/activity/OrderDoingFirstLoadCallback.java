/*
 * Applies the first reply for the doing-orders tab to the activity reached through an
 * OrderPagerAdapter. The parsed OrderCenterList objects go into orders as they are, without
 * toOrderMaps, and then doingList and tabAdapter are updated. Login-required and error calls are
 * ignored.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.OrderCenterList;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

/**
 * Handles the first tab's first request. It fills orders, the list tabAdapter shows, from a JSON
 * array reply.
 */
final class OrderDoingFirstLoadCallback implements UserLoginListener {
	/**
	 * Serves only to reach adapterHolder.activity. The adapter's own state is never used here.
	 */
	final OrderPagerAdapter adapterHolder;

	OrderDoingFirstLoadCallback(OrderPagerAdapter adapterHolder) {
		this.adapterHolder = adapterHolder;
	}

	@Override
	public final void onLoginRequired(Context context) {
	}

	@Override
	public final void onResult(final Context context, final String result) {
		// Parsing comes before any list is touched, so an exception thrown here leaves orders as
		// it was.
		List<OrderCenterList> dataToAdd = JSON.parseArray(result.toString(),
				OrderCenterList.class);

		// Mode 0 clears and refills the list, mode 1 appends. Other values change nothing but
		// still notify the adapter.
		switch (adapterHolder.activity.loadMode) {
		case 0:
			adapterHolder.activity.doingList.onRefreshComplete();
			adapterHolder.activity.orders.clear();
			adapterHolder.activity.orders.addAll(dataToAdd);
			break;
		case 1:
			adapterHolder.activity.doingList.onLoadComplete();
			adapterHolder.activity.orders.addAll(dataToAdd);
			break;
		default:
			break;
		}

		int addSize = dataToAdd.size();
		int totalSize = adapterHolder.activity.orders.size();
		// An empty reply reports 0, otherwise the total: 10 held plus 10 new gives 20.
		if (addSize <= 0) {
			adapterHolder.activity.doingList.setResultSize(addSize);
		} else {
			adapterHolder.activity.doingList.setResultSize(totalSize);
		}

		adapterHolder.activity.tabAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onError() {

	}

}
