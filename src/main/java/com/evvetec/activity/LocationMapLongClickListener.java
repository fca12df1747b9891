/*
 * A long press moves the center marker to the pressed point and hides any info window. Only points
 * inside the service area are reverse-geocoded; LocationMapGeocodeAddressListener then shows the
 * street.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.BaiduMap.OnMapLongClickListener;
import com.baidu.mapapi.model.LatLng;

final class LocationMapLongClickListener implements OnMapLongClickListener {
	final LocationMapActivity activity;

	LocationMapLongClickListener(final LocationMapActivity parent) {
		super();
		activity = parent;
	}

	@Override
	public void onMapLongClick(final LatLng point) {
		activity.centerMarker.setPosition(point);
		activity.baiduMap.hideInfoWindow();
		// Outside the service area the marker still moves, but the search text keeps its old
		// value.
		if (activity.isInServiceArea(point)) {
			activity.locationProvider.setGeoResultListener(new LocationMapGeocodeAddressListener(activity));
			activity.locationProvider.reverseGeocode(point);
		}
	}

}
