/*
 * Reverse-geocode callback used after a long click or marker drag on LocationYYYMapActivity. It
 * joins the street and street number and shows them in the search box. A failure changes nothing.
 */
package com.evvetec.activity;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evvetec.util.ReverseGeocodeListener;

final class LocationYYYGeocodeAddressListener implements ReverseGeocodeListener {
	final LocationYYYMapActivity activity;

	LocationYYYGeocodeAddressListener(final LocationYYYMapActivity parent) {
		super();
		activity = parent;
	}

	@Override
	public void onReverseGeocodeFailed() {
	}

	@Override
	public void onReverseGeocodeResult(final ReverseGeoCodeResult result) {
		final String street = new StringBuilder(String.valueOf(result.getAddressDetail().street))
				.append(result.getAddressDetail().streetNumber).toString();
		// pendingText is set before setText so that LocationYYYSearchWatcher sees matching text.
		// It then clears the suggestions instead of starting a POI search.
		activity.pendingText = street;
		activity.searchText.setText(street);
	}

}
