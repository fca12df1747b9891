/*
 * Applies a JSON array of OrderCenterList, shaped by OrderCenterActivity.toOrderMaps, to the
 * cancel tab. loadMode 0 clears cancelData and ends the refresh, and 1 appends and ends the load.
 * Either way cancelList gets a result size and cancelAdapter is notified. Error and login-required
 * calls are ignored.
 */
package com.evvetec.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.OrderCenterList;
import com.evvetec.callback.UserLoginListener;

import java.util.HashMap;
import java.util.List;

final class  OrderCancelRefreshCallback implements UserLoginListener {
	final OrderCenterActivity activity;
	OrderCancelRefreshCallback(OrderCenterActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onResult(final Context context, final String result) {
		List<OrderCenterList> list = JSON.parseArray(
				result.toString(),OrderCenterList.class);
		List<HashMap<String, Object>> temp=OrderCenterActivity.toOrderMaps(list);		
		switch (activity.loadMode) {
		case 0:{
			activity.cancelList.onRefreshComplete();
			activity.cancelData.clear();
			activity.cancelData.addAll(temp);
			break;
		}
		case 1:{
			activity.cancelList.onLoadComplete();
			activity.cancelData.addAll(temp);
			break;
		}
		default:
			break;
		}
		// An empty page reports 0, and a non-empty one the running total, so 10 held plus 10 new
		// reports 20.
		int retSize = temp.size();
		int size = activity.cancelData.size();
		if (retSize <= 0) {
			activity.cancelList.setResultSize(retSize);
		} else {
			activity.cancelList.setResultSize(size);
		}
		activity.cancelAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onLoginRequired(final Context context) {
	}

	@Override
	public final void onError() {
	}
}
