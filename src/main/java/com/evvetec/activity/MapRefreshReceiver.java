/*
 * On a refresh broadcast, rereads the city id preference, wipes the map and rebuilds it around one
 * of two fixed city centres, chosen by the broadcast's extra.
 */
package com.evvetec.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvetec.util.CommonUtil;

final class MapRefreshReceiver extends BroadcastReceiver {
	final LocationJingJiangMapActivity activity;

	MapRefreshReceiver(LocationJingJiangMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.cityId = CommonUtil.getPref(activity, "");
		String bdcityId = intent.getStringExtra("");
		// Clearing first drops the old overlays before they are rebuilt.
		activity.baiduMap.clear();
		activity.baiduMap = activity.mapView.getMap();
		if ("".equals(bdcityId)) {
			// initMap and initOverlays get the same centre, so the map view and the candidate
			// markers match.
			activity.initMap(LocationJingJiangMapActivity.nantongCenter,"");
			activity.initOverlays(LocationJingJiangMapActivity.nantongCenter,"");
			activity.commonCityView.setText("");
		} else {
			activity.initMap(LocationJingJiangMapActivity.jingjiangCenter,"");
			activity.initOverlays(LocationJingJiangMapActivity.jingjiangCenter,"");
			activity.commonCityView.setText("");
		}
	}
}
