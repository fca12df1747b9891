/*
 * Routes marker taps inside the service area. A candidate marker goes to the overlay manager,
 * which moves the main marker onto it; tapping the main marker itself shows the drag tip.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;

final class MarkerClickListener implements OnMarkerClickListener {
	final LocationJingJiangMapActivity activity;

	MarkerClickListener(LocationJingJiangMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (activity.isInServiceArea(marker.getPosition())) {
			if (marker != activity.marker) {
				activity.overlayManager.onMarkerClick(marker);
			} else {
				activity.showDragTip();
			}
		}
		return false;
	}
}
