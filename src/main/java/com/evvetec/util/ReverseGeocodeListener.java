/*
 * Callback for reverse geocoding: one method gets a successful result, the other reports failure
 * without details.
 */
package com.evvetec.util;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 地址反向解析结果的监听器
 *
 */
public interface ReverseGeocodeListener { 

	void onReverseGeocodeResult(ReverseGeoCodeResult result); 
	
	void onReverseGeocodeFailed();
}
