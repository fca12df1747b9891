/*
 * On a city-change broadcast, this reads the city from the "cityid_return" preference and clears
 * the map. It then fetches the map again from mapView, reinitialises it and redraws the overlays
 * around defaultCenter, and sets the city label to fixed text.
 */
package com.evvetec.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvetec.util.CommonUtil;

final class LocationYYYCityChangeReceiver extends BroadcastReceiver {
	final LocationYYYMapActivity activity;

	LocationYYYCityChangeReceiver(final LocationYYYMapActivity parent) {
		super();
		activity = parent;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		activity.city = CommonUtil.getPref(activity, "cityid_return");
		intent.getStringExtra("cityid");
		activity.baiduMap.clear();
		// The map object is taken again from mapView after clear. initMap and drawOverlays then
		// work on the object the view currently returns.
		activity.baiduMap = activity.mapView.getMap();
		activity.initMap(LocationYYYMapActivity.defaultCenter);
		activity.drawOverlays(LocationYYYMapActivity.defaultCenter);
		activity.commonCityView.setText("扬州V");
	}

}
