/*
 * Takes a reverse-geocode reply for a moved marker and writes its street name and number into
 * pendingText and the search box. The map view stays where it is, and failures are ignored.
 */
package com.evvetec.activity;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evvetec.util.ReverseGeocodeListener;

final class ReverseGeoDetailListener implements ReverseGeocodeListener {
	final LocationJingJiangMapActivity activity;

	ReverseGeoDetailListener(LocationJingJiangMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReverseGeocodeFailed() {}

	@Override
	public void onReverseGeocodeResult(ReverseGeoCodeResult result) {
		String street = result.getAddressDetail().street + result.getAddressDetail().streetNumber;
		activity.pendingText = street;
		activity.searchText.setText(street);
	}
}
