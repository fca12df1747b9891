/*
 * Drag handling for map markers. Starting a drag closes the info window and moving does nothing.
 * Ending a drag inside the service area reverse-geocodes the drop point.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

final class YZMarkerDragListener implements BaiduMap.OnMarkerDragListener {
	final LocationYZMapActivity activity;
	YZMarkerDragListener(LocationYZMapActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onMarkerDrag(final Marker marker) {
		
	}

	@Override
	public final void onMarkerDragEnd(final Marker marker) {
		if (!activity.isInServiceArea(marker.getPosition()))
			return;
		// The listener is set before reverseGeocode so that this request's result reaches a
		// GeoAddressUpdater for the activity.
		activity.locationProvider.setGeoResultListener(new GeoAddressUpdater(activity));
		activity.locationProvider.reverseGeocode(marker.getPosition()); 
	}

	@Override
	public final void onMarkerDragStart(final Marker marker) {
		activity.baiduMap.hideInfoWindow();
	}

}
