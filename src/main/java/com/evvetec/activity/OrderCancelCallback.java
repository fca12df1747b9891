/*
 * Fills the cancelled-orders tab from a paged reply. The JSON array is parsed and turned into map
 * rows by OrderCenterActivity.toOrderMaps. Depending on the activity's loadMode, the rows either
 * replace cancelData and end the pull-to-refresh, or are appended and end the load-more. The
 * callback then reports a result size to the list and redraws through cancelAdapter.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.OrderCenterList;
import com.evvetec.callback.UserLoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fills the third tab. Rows go into cancelData, the list cancelAdapter shows in cancelListView.
 */
final class OrderCancelCallback implements UserLoginListener {
	final OrderTabPageListener holder;

	OrderCancelCallback(OrderTabPageListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onLoginRequired(Context context) {

	}

	@Override
	public final void onResult(final Context context, final String result) {
		List<OrderCenterList> dataToAdd = JSON.parseArray(result.toString(),
				OrderCenterList.class);

		ArrayList<HashMap<String, Object>> rows = OrderCenterActivity
				.toOrderMaps(dataToAdd);

		// Mode 0 replaces cancelData after a refresh, mode 1 appends a page.
		switch (holder.activity.loadMode) {
		case 0:
			holder.activity.cancelList.onRefreshComplete();
			holder.activity.cancelData.clear();
			holder.activity.cancelData.addAll(rows);
			break;
		case 1:
			holder.activity.cancelList.onLoadComplete();
			holder.activity.cancelData.addAll(rows);
			break;
		// Any other loadMode leaves cancelData unchanged and ends neither the refresh nor the
		// load.
		default:
			break;
		}

		int addSize = rows.size();
		int totalSize = holder.activity.cancelData.size();
		// An empty page reports 0 rather than the running total. Otherwise the total is reported,
		// so 10 earlier rows plus 5 new ones report 15.
		if (addSize <= 0) {
			holder.activity.cancelList.setResultSize(addSize);
		} else {
			holder.activity.cancelList.setResultSize(totalSize);
		}

		holder.activity.cancelAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onError() {

	}

}
