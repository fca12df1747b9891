/*
 * Handles drags of map markers. Starting a drag hides the info window. A drop inside the service
 * area is reverse-geocoded so that the street appears in the search box; a drop outside leaves the
 * text unchanged.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.BaiduMap.OnMarkerDragListener;
import com.baidu.mapapi.map.Marker;

final class LocationMapMarkerDragListener implements OnMarkerDragListener {
	final LocationMapActivity activity;

	LocationMapMarkerDragListener(final LocationMapActivity parent) {
		super();
		activity = parent;
	}

	@Override
	public void onMarkerDrag(final Marker marker) {

	}

	@Override
	public void onMarkerDragEnd(final Marker marker) {
		if (activity.isInServiceArea(marker.getPosition())) {
			// The location provider is shared with other flows that install their own listeners.
			// It is pointed at the address listener before each request.
			activity.locationProvider.setGeoResultListener(new LocationMapGeocodeAddressListener(activity));
			activity.locationProvider.reverseGeocode(marker.getPosition());
		}
	}

	@Override
	public void onMarkerDragStart(final Marker marker) {
		activity.baiduMap.hideInfoWindow();
	}

}
