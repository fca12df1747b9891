/*
 * A long press moves the drag marker to the pressed point and hides any info window. Only points
 * inside the service area are reverse-geocoded; LocationYYYGeocodeAddressListener then shows the
 * street.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.BaiduMap.OnMapLongClickListener;
import com.baidu.mapapi.model.LatLng;

final class LocationYYYLongClickListener implements OnMapLongClickListener {
	final LocationYYYMapActivity activity;

	LocationYYYLongClickListener(final LocationYYYMapActivity parent) {
		super();
		activity = parent;
	}

	@Override
	public void onMapLongClick(final LatLng point) {
		activity.dragMarker.setPosition(point);
		activity.baiduMap.hideInfoWindow();
		// Outside the service area the marker still moves, but the search text keeps its old
		// value.
		if (activity.isInServiceArea(point)) {
			activity.locationProvider.setGeoResultListener(new LocationYYYGeocodeAddressListener(activity));
			activity.locationProvider.reverseGeocode(point);
		}
	}

}
