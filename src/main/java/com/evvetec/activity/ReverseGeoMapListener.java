/*
 * Applies a reverse-geocode reply to the map. It moves the main marker there, stores a marker
 * option titled street#region, puts the street in pendingText and the search box, and recentres at
 * zoom 15. The locate dialog closes on both success and failure.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evvetec.util.ReverseGeocodeListener;

final class ReverseGeoMapListener implements ReverseGeocodeListener {
	final LocationJingJiangMapActivity activity;

	ReverseGeoMapListener(LocationJingJiangMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReverseGeocodeFailed() {
		activity.locateDialog.dismiss();
	}

	@Override
	public void onReverseGeocodeResult(ReverseGeoCodeResult result) {
		activity.marker.setPosition(result.getLocation());
		String street = result.getAddressDetail().street + result.getAddressDetail().streetNumber;
		String add1 = result.getAddressDetail().province+ result.getAddressDetail().city+ result.getAddressDetail().district;
		activity.addressMarkerOptions = new MarkerOptions()
									.position(result.getLocation())
									.title(street+"#"+add1);
		activity.pendingText = street;			
		activity.searchText.setText(street);
		activity.mapStatus = new MapStatus.Builder().zoom(15.0F).target(result.getLocation()).build();
		activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(activity.mapStatus));
		activity.locateDialog.dismiss();
	}
}
