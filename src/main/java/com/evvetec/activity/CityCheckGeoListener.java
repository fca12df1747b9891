/*
 * Takes the reverse-geocode reply for a located point and accepts it only when the reply's city
 * matches the chosen city. On a match the centre marker moves there, a marker option titled
 * street#region is stored, the street fills the search box, and the map recentres at zoom 15.
 */
package com.evvetec.activity;

import android.widget.Toast;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evvetec.util.ReverseGeocodeListener;

final class CityCheckGeoListener implements ReverseGeocodeListener {
	final LocationMapActivity activity;
	private final String cityName;
	
	CityCheckGeoListener(LocationMapActivity locationMapActivity, String cityName){
		activity = locationMapActivity;
		this.cityName = cityName;
	}

	@Override
	public void onReverseGeocodeFailed() {
		activity.locatingDialog.dismiss();
	}

	@Override
	public void onReverseGeocodeResult(ReverseGeoCodeResult result) {
		// Only accept a location inside the selected city
		if(result.getAddressDetail().city.startsWith(cityName)){
			activity.centerMarker.setPosition(result.getLocation());
			String street = result.getAddressDetail().street + result.getAddressDetail().streetNumber;
			// Region parts are joined with no separator, so province, city and district run
			// together in the title after the #.
			String add1 = result.getAddressDetail().province+ result.getAddressDetail().city+ result.getAddressDetail().district;
			activity.addressMarkerOptions = new MarkerOptions()
										.position(result.getLocation())
										.title(street+"#"+add1);
			activity.placeholderText = street;
			activity.searchText.setText(street);
			activity.mapStatus = new MapStatus.Builder().zoom(15.0F).target(result.getLocation()).build();
			activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(activity.mapStatus));
		}else{
			Toast.makeText(activity, "所在地址与选择城市不符，请手动定位！", Toast.LENGTH_SHORT).show();
		}
		// Runs on both branches, so the locating dialog never stays open after a reply.
		activity.locatingDialog.dismiss();
	}
}
