/*
 * Completes the home screen's location lookup. On failure it only dismisses the loading dialog,
 * and on success it also shows the street and stamps the activity's city id onto the stored
 * location.
 */
package com.evvetec.activity;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evvetec.util.ReverseGeocodeListener;

final class ReverseGeocodeCallback implements ReverseGeocodeListener {
	final HomePagesActivity activity;

	ReverseGeocodeCallback(HomePagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReverseGeocodeFailed() {
		this.activity.loadingDialog.dismiss();
	}

	@Override
	public final void onReverseGeocodeResult(ReverseGeoCodeResult result) {
		// The passed result is not read; the street comes from the provider's current location.
		this.activity.locationView.setText(this.activity.locationProvider.getLocation().getStreet());
		this.activity.locationProvider.getLocation().setCityid(this.activity.cityId);
		// The same object is written back so the provider's setter runs with the new city id.
		this.activity.locationProvider.setLocation(this.activity.locationProvider.getLocation());
		this.activity.loadingDialog.dismiss();
	}
}
