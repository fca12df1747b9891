/*
 * Handles marker taps. Outside the service area nothing happens. A tap on another marker goes to
 * overlayManager, and a tap on the location marker shows the drag tip. The handler always returns
 * false.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

final class YZMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final LocationYZMapActivity activity;
	YZMarkerClickListener(LocationYZMapActivity activity){
		this.activity=activity;
	}
	@Override
	public final boolean onMarkerClick(final Marker marker) {
		if (!activity.isInServiceArea(marker.getPosition()))
			return false;
		if (marker != activity.locationMarker){
			activity.overlayManager.onMarkerClick(marker);
		}else{
			LocationYZMapActivity.showDragTip(activity);
		}
		return false;
	}
}
