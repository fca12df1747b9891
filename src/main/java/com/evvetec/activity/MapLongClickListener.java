/*
 * A long press moves the main marker to the pressed point and hides the info window. Only inside
 * the service area is the point reverse-geocoded, so that the search box shows its street.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.BaiduMap.OnMapLongClickListener;
import com.baidu.mapapi.model.LatLng;

final class MapLongClickListener implements OnMapLongClickListener {
	final LocationJingJiangMapActivity activity;

	MapLongClickListener(LocationJingJiangMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLongClick(LatLng point) {
		activity.marker.setPosition(point);
		activity.baiduMap.hideInfoWindow();
		if(activity.isInServiceArea(point)){
			activity.locationProvider.setGeoResultListener(new ReverseGeoDetailListener(activity));
			activity.locationProvider.reverseGeocode(point);
		}	
	}
}
