/*
 * Rebuilds the city map when a broadcast arrives. It reloads the saved city preference into the
 * activity, clears every overlay and fetches the map again from the map view. It then compares the
 * intent's string extra against fixed strings to choose one of three centre constants. It redraws
 * the map and service area around that centre and sets the city label. If no branch matches, the
 * map stays cleared.
 */
package com.evvetec.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvetec.util.CommonUtil;

final class MapReloadReceiver extends BroadcastReceiver {
	final LocationYZMapActivity activity;

	MapReloadReceiver(LocationYZMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.cityName = CommonUtil.getPref(activity, "");
		String name = intent.getStringExtra("");
		// The overlays are cleared before baiduMap is reassigned, so the cleared map is the old
		// reference.
		activity.baiduMap.clear();
		activity.baiduMap = activity.mapView.getMap();
		if ("".equals(name)) {
			activity.initMapView(LocationYZMapActivity.nantongCenter, "");
			activity.drawServiceArea(LocationYZMapActivity.nantongCenter, "");
			activity.commonCityView.setText("");
		} else if ("".equals(name)) {
			activity.initMapView(LocationYZMapActivity.jingjiangCenter, "");
			activity.drawServiceArea(LocationYZMapActivity.jingjiangCenter, "");
			activity.commonCityView.setText("");
		} else if ("".equals(name)) {
			activity.initMapView(LocationYZMapActivity.yangzhouCenter, "");
			activity.drawServiceArea(LocationYZMapActivity.yangzhouCenter, "");
			activity.commonCityView.setText("");
		}
	}
}
