/*
 * Supplies the activity's overlayOptionsList as this overlay's markers. When one of them is
 * clicked, it moves the main marker onto it, stores a matching marker option and puts the street
 * part of the marker's title into the search box.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.overlayutil.OverlayManager;

import java.util.List;

final class JingJiangOverlayManager extends OverlayManager {

	final LocationJingJiangMapActivity activity;

	JingJiangOverlayManager(LocationJingJiangMapActivity activity,BaiduMap baiduMap) {
		super(baiduMap);
		this.activity = activity;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		return activity.overlayOptionsList;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		activity.marker.setPosition(marker.getPosition());
		activity.baiduMap.hideInfoWindow();
		activity.addressMarkerOptions = new MarkerOptions().position(
				marker.getPosition()).title(marker.getTitle());
		// Marker titles are stored as "street#region"
		String [] titleParts = marker.getTitle().split("#");
		activity.pendingText = titleParts[0];
		activity.searchText.setText(titleParts[0]);
		return false;
	}
}
