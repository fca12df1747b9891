/*
 * Reverse-geocode callback for confirming an address on LocationYYYMapActivity. Success ends the
 * screen through finishWithAddress. Failure dismisses the save dialog and shows a short error
 * toast.
 */
package com.evvetec.activity;

import android.widget.Toast;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evvetec.util.ReverseGeocodeListener;

final class LocationYYYGeocodeToastListener implements ReverseGeocodeListener {
	final LocationYYYMapActivity activity;

	LocationYYYGeocodeToastListener(final LocationYYYMapActivity parent) {
		super();
		activity = parent;
	}

	@Override
	public void onReverseGeocodeFailed() {
		activity.saveDialog.dismiss();
		Toast.makeText(activity, "确认地址失败，请重新尝试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onReverseGeocodeResult(final ReverseGeoCodeResult result) {
		activity.finishWithAddress();
	}

}
