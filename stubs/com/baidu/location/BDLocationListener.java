/* Stand-in for the Baidu location SDK (the device's location through Baidu cannot be had here): written from the project's calls; it hands on to Android's own LocationManager. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
