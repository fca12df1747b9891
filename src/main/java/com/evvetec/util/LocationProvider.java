/*
 * Restores the current location and recent addresses from JSON preferences and refreshes them
 * through Baidu location and reverse geocoding. A fix from LocationClient goes to the GeoCoder,
 * whose results go to GeocodeResultListener. setLocation and saveNearUseAddress write both values
 * back together. One instance lives in NfolokApplication and is reached through getInstance.
 */
package com.evvetec.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.evvetec.activity.NfolokApplication;
import com.evvetec.bean.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 当前位置：百度定位、反向地址解析，以及保存在本机的当前位置和最近使用的地址
 */
public class LocationProvider {
	final Context context;
	Location location;
	ReverseGeocodeListener geoResultListener;
	final LocationClient locationClient;
	private final GeoCoder geoCoder;
	/**
	 * Newest first, one per street. getNearUseAddressList hands out this same list, so a caller's
	 * changes to it are written by the next save.
	 */
	private final List<Location> nearUseAddressList;

	public LocationProvider(Context context) {
		this.context = context;
		String saved = CommonUtil.getPref(context, "location");
		location = saved == null ? new Location() : JSON.parseObject(saved, Location.class);
		saved = CommonUtil.getPref(context, "nearUseAddress");
		nearUseAddressList = saved == null ? new ArrayList<Location>() : JSON.parseArray(saved, Location.class);
		locationClient = new LocationClient(context);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation bdLocation) {
				// No fix can arrive before startLocating, which runs only after geoCoder is
				// assigned below, so reading the field here is in order.
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())));
			}
		});
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new GeocodeResultListener(this));
		// 没有保存的位置时，启动即自动定位
		if (CommonUtil.isBlank(location.getStreet())) {
			startLocating();
		}
	}

	public static LocationProvider getInstance(Context context) {
		return ((NfolokApplication) context.getApplicationContext()).getLocationProvider();
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
		save();
	}

	public void setGeoResultListener(ReverseGeocodeListener geoResultListener) {
		this.geoResultListener = geoResultListener;
	}

	public void startLocating() {
		locationClient.start();
		locationClient.requestLocation();
	}

	public void stopLocating() {
		locationClient.stop();
	}

	/** 手动选点的反向解析；结果只在定位启动时转给监听器，所以同样启动定位 */
	public void reverseGeocode(LatLng point) {
		locationClient.start();
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
	}

	/** 最近使用的地址：最新的在前，同一街道只留一条 */
	public void saveNearUseAddress(Location address) {
		// A JSON round trip makes a separate copy, so later changes to the caller's object do not
		// alter the saved list.
		Location copy = JSON.parseObject(JSON.toJSONString(address), Location.class);
		for (Iterator<Location> it = nearUseAddressList.iterator(); it.hasNext();) {
			// TextUtils.equals treats two null streets as equal, so entries without a street also
			// collapse to one.
			if (TextUtils.equals(it.next().getStreet(), copy.getStreet())) {
				it.remove();
			}
		}
		nearUseAddressList.add(0, copy);
		save();
	}

	public List<Location> getNearUseAddressList() {
		return nearUseAddressList;
	}

	private void save() {
		CommonUtil.savePref(context, "location", JSON.toJSONString(location));
		CommonUtil.savePref(context, "nearUseAddress", JSON.toJSONString(nearUseAddressList));
	}

	/** 射线法判断点是否在多边形内 */
	public static boolean isPointInPolygon(LatLng point, List<LatLng> polygon) {
		boolean inside = false;
		// j trails i by one and starts at the last vertex, so every edge is visited once, the
		// closing edge included. An empty polygon skips the loop and gives false.
		for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
			LatLng a = polygon.get(i), b = polygon.get(j);
			// The straddle test runs first and makes the two longitudes differ, so the division is
			// never by zero. For the square (0,0),(0,2),(2,2),(2,0) as (lat, lng) and point (1,1),
			// only the edge from (2,2) to (2,0) counts: one crossing, so the point is inside.
			if ((a.longitude > point.longitude) != (b.longitude > point.longitude) && point.latitude < (b.latitude - a.latitude)
					* (point.longitude - a.longitude) / (b.longitude - a.longitude) + a.latitude) {
				inside = !inside;
			}
		}
		return inside;
	}
}
