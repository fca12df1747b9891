/*
 * Applies a JSON page of OrderCenterList to the doing tab of OrderCenterActivity, storing the
 * objects directly in orders. loadMode 0 replaces the list and calls onRefreshComplete. loadMode 1
 * appends and calls onLoadComplete.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.OrderCenterList;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

final class OrderDoingLoadMoreCallback implements UserLoginListener {
	final OrderCenterActivity activity;
	OrderDoingLoadMoreCallback(OrderCenterActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onResult(final Context context, final String result) {
		List<OrderCenterList> list = JSON.parseArray(
				result.toString(),OrderCenterList.class);
		switch (activity.loadMode) {
			case 0:{
				activity.doingList.onRefreshComplete();
				activity.orders.clear();
				activity.orders.addAll(list);
				break;
			}
			case 1:{
				activity.doingList.onLoadComplete();
				activity.orders.addAll(list);
				break;
			}
			default:
				break;
		}
		// An empty page passes 0 to setResultSize. Any other page passes the total held, so 10
		// held plus 8 received gives 18.
		int retSize = list.size();
		int size = activity.orders.size();
		if (retSize <= 0) {
			activity.doingList.setResultSize(retSize);
		} else {
			activity.doingList.setResultSize(size);
		}
		activity.tabAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onLoginRequired(final Context context) {
	}

	@Override
	public final void onError() {
	}
}
