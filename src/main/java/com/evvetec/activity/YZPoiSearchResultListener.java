/*
 * Turns a POI search result into map markers and search suggestions. Earlier overlays are taken
 * off the map and hidden. The marker options in overlayOptionsList are reused by position, and the
 * first located result centres the map. The result names feed the search box's dropdown.
 */
package com.evvetec.activity;

import android.widget.ArrayAdapter;

import com.baidu.mapapi.map.MapStatusUpdate;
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

final class YZPoiSearchResultListener implements OnGetPoiSearchResultListener {
	final LocationYZMapActivity activity;
	YZPoiSearchResultListener(LocationYZMapActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onGetPoiDetailResult(final PoiDetailResult detailResult) {
		
	}

	@Override
	public final void onGetPoiResult(final PoiResult result) {
		
		// A null or failed result leaves the map and the suggestions as they were.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}

		List<String> suggest = new ArrayList<String>();
		
		activity.overlayManager.removeFromMap();
		List<OverlayOptions> list = activity.overlayManager.getOverlayOptions();
		for (OverlayOptions oo : list)
			((MarkerOptions) oo).visible(false);
		// Result i reuses entry i of overlayOptionsList, so that list needs at least as many
		// entries as there are results. A result with no location keeps its marker hidden.
		for (int i = 0; i < result.getAllPoi().size(); i++) {
			PoiInfo info = result.getAllPoi().get(i);
			if (info.name != null)
				suggest.add(info.name);
			if (info.location != null) {
				MarkerOptions mo = (MarkerOptions) activity.overlayOptionsList.get(i);
				mo.position(info.location);
				if (info.name != null)
					mo.title(info.name + "#" + info.address);
				mo.visible(true);
				// Only the first result, and only if it has a location, moves the view and the
				// location marker and becomes addressMarkerOptions.
				if(i==0){
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(info.location);
					activity.baiduMap.animateMapStatus(u);
					activity.locationMarker.setPosition(info.location);
					activity.addressMarkerOptions=mo;
				}
			}
		}		
		// With no results the overlay stays off the map, but the suggestions are still replaced,
		// here by an empty list.
		if (result.getAllPoi().size() > 0) {
			
			activity.overlayManager.addToMap();
			activity.overlayManager.zoomToSpan();
		}
		
		ArrayAdapter<String> sugAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_dropdown_item_1line, suggest);
		activity.searchText.setAdapter(sugAdapter);
		sugAdapter.notifyDataSetChanged();
	}
}
