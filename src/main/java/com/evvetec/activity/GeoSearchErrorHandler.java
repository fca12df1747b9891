/*
 * Gates the activity's returnResult on the outcome of a reverse geocode. A successful lookup
 * passes control to returnResult. A failure closes the save-address dialog and shows a short
 * toast.
 */
package com.evvetec.activity;

import android.widget.Toast;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evvetec.util.ReverseGeocodeListener;

final class GeoSearchErrorHandler implements ReverseGeocodeListener{

	final LocationYZMapActivity activity;
	GeoSearchErrorHandler(LocationYZMapActivity locationYZMapActivity){
		activity=locationYZMapActivity;
	}
	@Override
	public final void onReverseGeocodeResult(final ReverseGeoCodeResult result) {
		activity.returnResult();
		return;
	}

	@Override
	public final void onReverseGeocodeFailed() {
		activity.saveAddressDialog.dismiss();
		Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
	}
}
