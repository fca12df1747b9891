/*
 * On a refresh broadcast, reloads the city map. It rereads the city name from preferences, wipes
 * the map's overlays and asks the server for the city's map points using the broadcast's cityid.
 * LocationMapCityRequestCallback handles the reply.
 */
package com.evvetec.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import com.evvetec.http.HttpRequester;
import com.evvetec.util.CommonUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class CityMapRefreshReceiver extends BroadcastReceiver {
	final LocationMapActivity activity;

	CityMapRefreshReceiver(LocationMapActivity locationMapActivity) {
		activity = locationMapActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.cityName = CommonUtil.getPref(activity, "cityid_return");
		String cityid = intent.getStringExtra("cityid");
		// Clearing first removes the previous city's markers before the new points arrive.
		activity.baiduMap.clear();
		activity.baiduMap = activity.mapView.getMap();
		HttpRequester request = new HttpRequester(activity,new LocationMapCityRequestCallback(activity));
		// A fresh list replaces the activity's shared requestParams, so only cityid is sent.
		activity.requestParams = new ArrayList<NameValuePair>();
		activity.requestParams.add(new BasicNameValuePair("cityid", cityid));
		request.fetchWithParams("http://203.0.113.10:6060/AppServer/location/getMapPoints",activity.requestParams);
	}
}
