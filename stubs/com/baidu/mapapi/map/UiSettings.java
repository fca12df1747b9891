/* Stand-in for the Baidu map SDK (the map renderer cannot be had here): written from the project's calls. */
package com.baidu.mapapi.map;

public final class UiSettings {
	boolean compassEnabled;

	/**
	 * Only records the flag; Baidu's map shows or hides its compass.
	 */
	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}
}
