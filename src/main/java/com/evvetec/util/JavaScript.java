/*
 * Holds no state and exposes no methods; the activity argument is ignored.
 */
package com.evvetec.util;

import android.app.Activity;

/**
 * 网页JS接口（WebActivity以"evvetec"注册）
 */
public class JavaScript {
	public JavaScript(Activity activity) {
	}
}
