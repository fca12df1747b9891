package com.evvetec.util;

import android.app.Activity;

/**
 * 网页JS接口（WebActivity以"evvetec"注册）
 */
public class JavaScript {
	final Activity activity;

	public JavaScript(Activity activity) {
		this.activity = activity;
	}
}
