/*
 * Fills the first order tab. The reply is parsed into OrderCenterList objects and kept as objects,
 * not map rows. With loadMode 0 they replace orders and end the pull-to-refresh. With loadMode 1
 * they are appended and end the load-more. The list is then given a result size and tabAdapter
 * redraws.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.OrderCenterList;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

/**
 * Fills the first order tab from a JSON array reply; rows go into orders, the list tabAdapter
 * shows. Only onResult gets the reply text.
 */
final class OrderDoingCallback implements UserLoginListener {
	final OrderTabPageListener holder;

	OrderDoingCallback(OrderTabPageListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onLoginRequired(Context context) {

	}

	@Override
	public final void onResult(final Context context, final String result) {
		List<OrderCenterList> dataToAdd = JSON.parseArray(result.toString(),
				OrderCenterList.class);

		switch (holder.activity.loadMode) {
		case 0:
			holder.activity.doingList.onRefreshComplete();
			holder.activity.orders.clear();
			holder.activity.orders.addAll(dataToAdd);
			break;
		case 1:
			holder.activity.doingList.onLoadComplete();
			holder.activity.orders.addAll(dataToAdd);
			break;
		// Any other loadMode stores nothing and ends neither the refresh nor the load, yet the
		// size is still reported below.
		default:
			break;
		}

		int addSize = dataToAdd.size();
		int totalSize = holder.activity.orders.size();
		// An empty page reports 0. A non-empty page reports the running total, so 20 kept orders
		// plus 10 new ones report 30.
		if (addSize <= 0) {
			holder.activity.doingList.setResultSize(addSize);
		} else {
			holder.activity.doingList.setResultSize(totalSize);
		}

		holder.activity.tabAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onError() {

	}

}
