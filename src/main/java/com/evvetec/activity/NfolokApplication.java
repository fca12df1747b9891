/*
 * Application entry point that initializes the Baidu map SDK with the application context, then
 * creates one LocationProvider exposed through a getter and a setter.
 */
package com.evvetec.activity;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.evvetec.util.LocationProvider;

public class NfolokApplication extends Application {
	private LocationProvider locationProvider;

	public LocationProvider getLocationProvider() {
		return locationProvider;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(this);
		// Built only after the SDK has been initialized, and kept until setLocationProvider
		// replaces it.
		setLocationProvider(new LocationProvider(this));
	}

	public void setLocationProvider(LocationProvider locationProvider) {
		this.locationProvider = locationProvider;
	}
}
