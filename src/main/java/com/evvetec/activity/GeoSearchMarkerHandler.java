/*
 * Applies a reverse-geocode reply to the map screen. It moves the location marker, builds marker
 * options titled "address#region", records the address and centres the map at zoom 15 on the
 * result. It then closes the locating dialog, which the failure path also closes, so the dialog is
 * dismissed whether or not the lookup succeeds.
 */
package com.evvetec.activity;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evvetec.util.ReverseGeocodeListener;

final class GeoSearchMarkerHandler implements ReverseGeocodeListener {
	final LocationYZMapActivity activity;

	GeoSearchMarkerHandler(LocationYZMapActivity locationYZMapActivity) {
		activity = locationYZMapActivity;
	}

	@Override
	public final void onReverseGeocodeResult(final ReverseGeoCodeResult result) {
		activity.locationMarker.setPosition(result.getLocation());
		String address = result.getAddressDetail().street
				+ result.getAddressDetail().streetNumber;
		String title = result.getAddressDetail().province
				+ result.getAddressDetail().city
				+ result.getAddressDetail().district;
		// Street address and province, city and district are joined by "#", the form
		// MarkerOverlayManager later splits to take the address part.
		activity.addressMarkerOptions = new MarkerOptions().position(
				result.getLocation()).title(address + "#" + title);
		activity.addressTag = address;
		activity.searchText.setText(address);
		activity.mapStatus = new MapStatus.Builder().zoom(15)
				.target(result.getLocation()).build();
		activity.baiduMap.setMapStatus(MapStatusUpdateFactory
				.newMapStatus(activity.mapStatus));
		activity.locatingDialog.dismiss();
	}
	@Override
	public final void onReverseGeocodeFailed() {
		activity.locatingDialog.dismiss();
	}
}
