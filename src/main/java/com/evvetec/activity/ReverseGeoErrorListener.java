/*
 * Serves as a check before saving: a successful reverse geocode lets the activity return its
 * result, while a failure closes the save dialog and shows a toast.
 */
package com.evvetec.activity;

import android.widget.Toast;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evvetec.util.ReverseGeocodeListener;

final class ReverseGeoErrorListener implements ReverseGeocodeListener {
	final LocationJingJiangMapActivity activity;

	ReverseGeoErrorListener(LocationJingJiangMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReverseGeocodeFailed() {
		activity.saveDialog.dismiss();
		Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onReverseGeocodeResult(ReverseGeoCodeResult result) {
		activity.returnResult();
	}
}
