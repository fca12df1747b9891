/*
 * Applies a JSON array of OrderCenterList, shaped by toOrderMaps, to the done tab. Whether
 * doneData is replaced (loadMode 0) or extended (loadMode 1) depends only on the activity's
 * loadMode. doneList and doneAdapter are then brought up to date.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.OrderCenterList;
import com.evvetec.callback.UserLoginListener;

import java.util.HashMap;
import java.util.List;

final class OrderDoneRefreshCallback implements UserLoginListener {
	final OrderCenterActivity activity;
	OrderDoneRefreshCallback(OrderCenterActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onResult(final Context context, final String result) {
		List<OrderCenterList> list = JSON.parseArray(
				result.toString(),OrderCenterList.class);
		List<HashMap<String, Object>> temp=OrderCenterActivity.toOrderMaps(list);
		switch (activity.loadMode) {
		case 0:{
			activity.doneList.onRefreshComplete();
			activity.doneData.clear();
			activity.doneData.addAll(temp);
			break;
		}
		case 1:{
			activity.doneList.onLoadComplete();
			activity.doneData.addAll(temp);
			break;
		}
		default:
			break;
		}
		// With no rows fetched, 0 is reported; otherwise the total held, so 5 held plus 5 new
		// reports 10.
		int retSize = temp.size();
		int size = activity.doneData.size();
		if (retSize <= 0) {
			activity.doneList.setResultSize(retSize);
		} else {
			activity.doneList.setResultSize(size);
		}
		activity.doneAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onLoginRequired(final Context context) {
	}

	@Override
	public final void onError() {
	}
}
