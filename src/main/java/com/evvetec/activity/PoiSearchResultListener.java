/*
 * Shows POI search results on the map by reusing the activity's preallocated marker options. All
 * options are hidden first; each result with a location then repositions one option, titles it
 * name#address and makes it visible. The first result also moves the main marker and the camera,
 * and the result names feed the search box's dropdown.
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

final class PoiSearchResultListener implements OnGetPoiSearchResultListener {
	final LocationJingJiangMapActivity activity;

	PoiSearchResultListener(LocationJingJiangMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null or failed search leaves the map and the suggestions unchanged.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		List<String> names = new ArrayList<String>();
		// Removed and hidden first so markers from an earlier search do not linger.
		activity.overlayManager.removeFromMap();
		for(OverlayOptions options : activity.overlayManager.getOverlayOptions()){
			((MarkerOptions)options).visible(false);
		}
		for (int i = 0; i < result.getAllPoi().size(); i++) {
			PoiInfo poiInfo = result.getAllPoi().get(i);
			if(poiInfo.name!=null){
				names.add(poiInfo.name);
			}
			if(poiInfo.location!=null){
				// Result i reuses option i, so overlayOptionsList must hold an entry for each
				// result index that has a location.
				MarkerOptions options = (MarkerOptions) activity.overlayOptionsList.get(i);
				options.position(poiInfo.location);
				if(poiInfo.name!=null){
					options.title(poiInfo.name+"#"+poiInfo.address);
				}
				options.visible(true);
				if(i==0){
					MapStatusUpdate msu  = MapStatusUpdateFactory.newLatLng(poiInfo.location);
					activity.baiduMap.animateMapStatus(msu);
					activity.marker.setPosition(poiInfo.location);
					activity.addressMarkerOptions = options;
				}
			}
		}
		// With no results nothing is added back, so the map is left without candidate markers.
		if (result.getAllPoi().size() > 0) {
			activity.overlayManager.addToMap();
			activity.overlayManager.zoomToSpan();
		}
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity,android.R.layout.simple_dropdown_item_1line,names);
		activity.searchText.setAdapter(arrayAdapter);
		arrayAdapter.notifyDataSetChanged();
	}
}
