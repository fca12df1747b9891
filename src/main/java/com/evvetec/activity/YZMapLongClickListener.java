/*
 * On a long press the location marker moves to the point and the info window closes, even outside
 * the service area. Only inside the area is a reverse geocode started, with a new
 * GeoAddressUpdater set first to receive the answer.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

final class YZMapLongClickListener implements BaiduMap.OnMapLongClickListener {
	final LocationYZMapActivity activity;
	YZMapLongClickListener(LocationYZMapActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onMapLongClick(final LatLng point) {
		
		activity.locationMarker.setPosition(point);
		activity.baiduMap.hideInfoWindow();
		if (!activity.isInServiceArea(point))
			return;		
		
		activity.locationProvider.setGeoResultListener(new GeoAddressUpdater(activity));
		activity.locationProvider.reverseGeocode(point); 
	}
}
