/*
 * Looks up the version name of the installed package with the fixed name below; if the lookup
 * throws, it logs the message and returns an empty string.
 */
package com.evvetec.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

/**
 * 版本信息
 *
 */
public final class AppVersion {
	public static String getVersionName(Context context) {
		String version = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					"com.edmandroid.activity", 0);
			version = pi.versionName;
		} catch (Exception e) {
			Log.e("Config", e.getMessage());
		}
		return version;
	}
}
