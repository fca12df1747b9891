/* Stand-in for the Baidu location SDK (the device's location through Baidu cannot be had here): written from the project's calls; it hands on to Android's own LocationManager. */
package com.baidu.location;

/** A fix; without one both coordinates are 4.9E-324, as Baidu reports a failed fix. */
public class BDLocation {
	private final double latitude, longitude;

	BDLocation(android.location.Location fix) {
		latitude = fix == null ? Double.MIN_VALUE : fix.getLatitude();
		longitude = fix == null ? Double.MIN_VALUE : fix.getLongitude();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
