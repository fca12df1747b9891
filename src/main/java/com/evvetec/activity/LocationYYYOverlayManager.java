/*
 * OverlayManager whose markers are the activity's markerOverlays list. The MarkerOptions that
 * LocationYYYPoiSearchListener edits are therefore what addToMap draws. A click on one of its
 * markers moves the drag marker there, records the marker as the chosen address and shows the
 * street part of its title.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.overlayutil.OverlayManager;

import java.util.List;

final class LocationYYYOverlayManager extends OverlayManager {
	final LocationYYYMapActivity activity;

	LocationYYYOverlayManager(final LocationYYYMapActivity parent, final BaiduMap baiduMap) {
		super(baiduMap);
		activity = parent;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		return activity.markerOverlays;
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {
		activity.dragMarker.setPosition(marker.getPosition());
		activity.baiduMap.hideInfoWindow();
		activity.addressMarkerOptions = new MarkerOptions().position(marker.getPosition()).title(marker.getTitle());
		// the title holds "street#region"
		final String[] titleParts = marker.getTitle().split("#");
		// This is set before setText so that the search watcher runs no new search for this text.
		activity.pendingText = titleParts[0];
		activity.searchText.setText(titleParts[0]);
		return false;
	}

}
