/*
 * Supplies the activity's overlayOptionsList as this overlay's markers and handles taps on them. A
 * tap moves the location marker to the tapped marker and hides any info window. It copies the
 * position and title into addressMarkerOptions and uses the text before the first "#" as the
 * address.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.overlayutil.OverlayManager;

import java.util.List;

final class MarkerOverlayManager extends OverlayManager {
	final LocationYZMapActivity activity;
	MarkerOverlayManager(LocationYZMapActivity activity, BaiduMap map) {
		super(map);
		this.activity=activity;
	}

	@Override
	public final List<OverlayOptions> getOverlayOptions() {
		return activity.overlayOptionsList;
	}

	@Override
	public final boolean onMarkerClick(final Marker marker) {
		
		activity.locationMarker.setPosition(marker.getPosition());
		activity.baiduMap.hideInfoWindow();
		
		activity.addressMarkerOptions=new MarkerOptions()
			.position(marker.getPosition()).title(marker.getTitle());
		// title is "address#region"
		String[]titleParts=marker.getTitle().split("#");
		// A title with no "#" gives a one-element array, so titleParts[0] is then the whole title.
		activity.addressTag=titleParts[0];
		activity.searchText.setText(titleParts[0]);
		// Returns false, so the tap is not reported as consumed.
		return false;
	}
}
