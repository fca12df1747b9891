/*
 * Routes marker taps on LocationYYYMapActivity. Inside the service area, a tap on the drag marker
 * shows the drag tip and a tap on any other marker goes to overlayManager. Taps outside the area
 * do nothing.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;

final class LocationYYYMarkerClickListener implements OnMarkerClickListener {
	final LocationYYYMapActivity activity;

	LocationYYYMarkerClickListener(final LocationYYYMapActivity parent) {
		super();
		activity = parent;
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {
		if (activity.isInServiceArea(marker.getPosition())) {
			// This is a reference comparison, so only the activity's own dragMarker instance
			// counts as the drag marker.
			if (marker != activity.dragMarker) {
				activity.overlayManager.onMarkerClick(marker);
			} else {
				LocationYYYMapActivity.showDragTip(activity);
			}
		}
		return false;
	}

}
