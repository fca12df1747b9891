/*
 * Fills the completed-orders tab from a paged reply. The JSON array is parsed and converted to map
 * rows by OrderCenterActivity.toOrderMaps. With loadMode 0 the rows replace doneData and end the
 * refresh. With loadMode 1 they are appended to doneData and end the load-more. The callback then
 * reports a result size to the list and redraws through doneAdapter.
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
 * Fills the second tab. Rows go into doneData, the list doneAdapter shows in doneListView.
 */
final class OrderDoneCallback implements UserLoginListener {
	final OrderTabPageListener holder;

	OrderDoneCallback(OrderTabPageListener holder) {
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

		switch (holder.activity.loadMode) {
		case 0:
			holder.activity.doneList.onRefreshComplete();
			holder.activity.doneData.clear();
			holder.activity.doneData.addAll(rows);
			break;
		case 1:
			holder.activity.doneList.onLoadComplete();
			holder.activity.doneData.addAll(rows);
			break;
		// Any other loadMode leaves doneData unchanged and ends neither the refresh nor the load.
		default:
			break;
		}

		int addSize = rows.size();
		int totalSize = holder.activity.doneData.size();
		// An empty page reports 0 instead of the running total. Otherwise the total is reported,
		// so 10 rows plus 10 new ones report 20.
		if (addSize <= 0) {
			holder.activity.doneList.setResultSize(addSize);
		} else {
			holder.activity.doneList.setResultSize(totalSize);
		}

		holder.activity.doneAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onError() {

	}

}
