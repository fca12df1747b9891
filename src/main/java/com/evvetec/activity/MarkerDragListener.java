/*
 * Handles dragging of the main marker. The info window hides when a drag starts; when the drag
 * ends inside the service area, the new spot is reverse-geocoded so its street fills the search
 * box.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.BaiduMap.OnMarkerDragListener;
import com.baidu.mapapi.map.Marker;

final class MarkerDragListener implements OnMarkerDragListener {
	final LocationJingJiangMapActivity activity;

	MarkerDragListener(LocationJingJiangMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMarkerDrag(Marker marker) {}

	@Override
	public void onMarkerDragEnd(Marker marker) {
		if (activity.isInServiceArea(marker.getPosition())) {
			activity.locationProvider.setGeoResultListener(new ReverseGeoDetailListener(activity));
			activity.locationProvider.reverseGeocode(marker.getPosition());
		}
	}

	@Override
	public void onMarkerDragStart(Marker marker) {
		activity.baiduMap.hideInfoWindow();
	}
}
