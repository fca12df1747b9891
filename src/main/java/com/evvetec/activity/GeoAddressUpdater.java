/*
 * Handles a reverse-geocode reply by joining street and street number into one address string. It
 * stores that string as the activity's addressTag and shows it in the search field. A failed
 * lookup changes nothing.
 */
package com.evvetec.activity;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evvetec.util.ReverseGeocodeListener;

final class GeoAddressUpdater implements ReverseGeocodeListener {

	final LocationYZMapActivity activity;
	GeoAddressUpdater(LocationYZMapActivity locationYZMapActivity){
		activity=locationYZMapActivity;
	}
	@Override
	public final void onReverseGeocodeFailed() {
	}

	@Override
	public final void onReverseGeocodeResult(final ReverseGeoCodeResult result) {
		String address = result.getAddressDetail().street
				+ result.getAddressDetail().streetNumber;
		activity.addressTag=address;
		activity.searchText.setText(address);
	}
}
