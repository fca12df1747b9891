/*
 * Receives geocoder callbacks for a LocationProvider. A failed forward lookup only shows a toast.
 * A reverse lookup stores its result, or null, on the provider's location, tells the provider's
 * listener, and always ends with stopLocating.
 */
package com.evvetec.util;

import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 用于监听百度地图上Geocoder返回结果
 *
 */
final class GeocodeResultListener implements OnGetGeoCoderResultListener{
	
	final LocationProvider provider;
	
	GeocodeResultListener(LocationProvider provider) {
		super();
		this.provider = provider;
	}

	@Override
	public final void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(provider.context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			provider.location.setReverseGeoCodeResult(result);
			// Success is passed on only while the location client is still started; failure is
			// passed on whenever a listener is set.
			if (provider.geoResultListener != null &&provider.locationClient != null && provider.locationClient.isStarted()) {
				provider.geoResultListener.onReverseGeocodeResult(result);
			}
		}else {
			provider.location.setReverseGeoCodeResult(null);
			if(provider.geoResultListener!=null){
				provider.geoResultListener.onReverseGeocodeFailed();
			}
		} 
		provider.stopLocating();
	}

}
