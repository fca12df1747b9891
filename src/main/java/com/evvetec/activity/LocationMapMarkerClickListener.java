/*
 * Routes marker taps. Inside the service area, a tap on the center marker shows the drag hint and
 * a tap on any other marker goes to overlayManager. Taps outside the area do nothing.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;

final class LocationMapMarkerClickListener implements OnMarkerClickListener {
	final LocationMapActivity activity;

	LocationMapMarkerClickListener(final LocationMapActivity parent) {
		super();
		activity = parent;
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {
		if (activity.isInServiceArea(marker.getPosition())) {
			// This is a reference comparison, so only the activity's own centerMarker instance
			// counts as the center marker.
			if (marker != activity.centerMarker) {
				activity.overlayManager.onMarkerClick(marker);
			} else {
				activity.showDragHint();
			}
		}
		return false;
	}

}
