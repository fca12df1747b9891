/*
 * Reverse-geocode callback that places the drag marker on the located point. It builds a marker
 * titled "street#province city district", shows the street in the search box and recenters the map
 * at zoom 15. The locating dialog is dismissed on both success and failure.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evvetec.util.ReverseGeocodeListener;

final class LocationYYYReverseGeocodeListener implements ReverseGeocodeListener {
	final LocationYYYMapActivity activity;

	LocationYYYReverseGeocodeListener(final LocationYYYMapActivity parent) {
		super();
		activity = parent;
	}

	@Override
	public void onReverseGeocodeFailed() {
		activity.locatingDialog.dismiss();
	}

	@Override
	public void onReverseGeocodeResult(final ReverseGeoCodeResult result) {
		activity.dragMarker.setPosition(result.getLocation());
		final String street = new StringBuilder(String.valueOf(result.getAddressDetail().street))
				.append(result.getAddressDetail().streetNumber).toString();
		final String addr = new StringBuilder(String.valueOf(result.getAddressDetail().province))
				.append(result.getAddressDetail().city).append(result.getAddressDetail().district)
				.toString();
		// The "street#region" title is split on '#' by LocationYYYOverlayManager.onMarkerClick,
		// which takes the street part.
		activity.addressMarkerOptions = new MarkerOptions().position(result.getLocation())
				.title(new StringBuilder(String.valueOf(street)).append("#").append(addr).toString());
		// This must precede setText so that the search watcher treats the street as filled-in text
		// and runs no POI search.
		activity.pendingText = street;
		activity.searchText.setText(street);
		activity.mapStatus = new MapStatus.Builder().zoom(15).target(result.getLocation()).build();
		activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(activity.mapStatus));
		// The dialog is dismissed only after the marker, text and camera are all updated.
		activity.locatingDialog.dismiss();
	}

}
