/* Stand-in for the Baidu map SDK (Baidu's geo services cannot be had here): written from the project's calls; answers come from gazetteer.json. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.Gazetteer;
import com.baidu.mapapi.search.core.SearchResult;

/** Reverse geocoding: the address of the nearest place within 10 km; the result arrives later on the main thread. */
public class GeoCoder {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.location = option.location;
		JSONObject place = Gazetteer.nearest(option.location, 10000);
		if (place == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			ReverseGeoCodeResult.AddressComponent a = result.addressDetail;
			a.province = place.getString("province");
			a.city = place.getString("city");
			a.district = place.getString("district");
			a.street = place.getString("street");
			a.streetNumber = place.getString("streetNumber");
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}
}
