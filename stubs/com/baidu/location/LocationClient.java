/* Stand-in for the Baidu location SDK (the device's location through Baidu cannot be had here): written from the project's calls; it hands on to Android's own LocationManager. */
package com.baidu.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * Only sets a flag here, while Baidu's client starts its location service.
	 */
	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** Asks for one fix: the newest last known position of the device's providers, delivered later on the main thread while started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				android.location.Location newest = null;
				for (String provider : manager.getAllProviders()) {
					android.location.Location fix = manager.getLastKnownLocation(provider);
					if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
						newest = fix;
					}
				}
				BDLocation location = new BDLocation(newest);
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}
}
