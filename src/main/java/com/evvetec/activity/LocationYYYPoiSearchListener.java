/*
 * Shows POI search results on the map and in the search suggestions of LocationYYYMapActivity.
 * Each pooled marker is hidden. For each result, the pooled MarkerOptions at the same index gets
 * the result's position and a "name#address" title and is made visible. The first located result
 * also recenters the map and becomes the chosen address. Named results fill the dropdown list.
 */
package com.evvetec.activity;

import android.widget.ArrayAdapter;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

final class LocationYYYPoiSearchListener implements OnGetPoiSearchResultListener {
	final LocationYYYMapActivity activity;

	LocationYYYPoiSearchListener(final LocationYYYMapActivity parent) {
		super();
		activity = parent;
	}

	@Override
	public void onGetPoiDetailResult(final PoiDetailResult result) {

	}

	@Override
	public void onGetPoiResult(final PoiResult result) {
		// On no result, or on any error, the previous markers and suggestions stay as they were.
		if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
			return;
		}
		final List<String> items = new ArrayList<String>();
		// Old markers are removed and every pool entry is hidden. With fewer results than pooled
		// entries, the unused entries stay hidden.
		activity.overlayManager.removeFromMap();
		for (final OverlayOptions markerOverlay : activity.overlayManager.getOverlayOptions()) {
			((MarkerOptions) markerOverlay).visible(false);
		}
		for (int i = 0; i < result.getAllPoi().size(); i++) {
			final PoiInfo info = result.getAllPoi().get(i);
			if (info.name != null) {
				items.add(info.name);
			}
			if (info.location != null) {
				// Result i reuses pool entry i. More results than entries in markerOverlays throw
				// IndexOutOfBoundsException, and a non-MarkerOptions entry throws
				// ClassCastException.
				final MarkerOptions markerOptions = (MarkerOptions) activity.markerOverlays.get(i);
				markerOptions.position(info.location);
				if (info.name != null) {
					markerOptions.title(new StringBuilder(String.valueOf(info.name)).append("#").append(info.address).toString());
				}
				markerOptions.visible(true);
				// This runs only when result 0 has a location. If it has none, the map is not
				// recentered and the chosen address is kept.
				if (i == 0) {
					activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(info.location));
					activity.dragMarker.setPosition(info.location);
					activity.addressMarkerOptions = markerOptions;
				}
			}
		}
		// With zero results the markers stay removed and the suggestion list below becomes empty.
		if (result.getAllPoi().size() > 0) {
			activity.overlayManager.addToMap();
			activity.overlayManager.zoomToSpan();
		}
		// Only named results are listed, so list positions can drift from marker indices. If
		// result 0 has no name, suggestion 0 is result 1's name.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_dropdown_item_1line, items);
		activity.searchText.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

}
