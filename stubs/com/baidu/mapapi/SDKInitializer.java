/* Stand-in for the Baidu map SDK (the map renderer cannot be had here): written from the project's calls. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	/**
	 * Empty here; Baidu's version initializes the map SDK.
	 */
	public static void initialize(Context context) {
	}
}
