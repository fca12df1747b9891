/*
 * Changes the home menu when the server replies exactly "success": menu_islogin and menu_logout
 * are hidden and menu_login is shown. Any other reply, including null, leaves the menu as it is,
 * and any exception from the view lookups is swallowed.
 */
package com.evvetec.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.edmandroid.activity.R;
import com.evvetec.callback.HttpRequestListener;

/**
 * 首页登录状态回调
 */
final class HomePagesLoginStatusCallback implements HttpRequestListener {
	final HomePagesActivity activity;
	/**
	 * 构造函数
	 * @param activity HomePagesActivity
	 */
	HomePagesLoginStatusCallback(HomePagesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError() {
	}
	@Override
	public void onResult(String result) {
		try {
			if (result != null && "success".equals(result)) {
				LinearLayout loginlayout = (LinearLayout) activity
						.findViewById(R.id.menu_islogin);
				LinearLayout logingolayout = (LinearLayout) activity
						.findViewById(R.id.menu_login);
				LinearLayout logoutlayout = (LinearLayout) activity
						.findViewById(R.id.menu_logout);
				
				loginlayout.setVisibility(View.GONE);
				logingolayout.setVisibility(View.VISIBLE);
				logoutlayout.setVisibility(View.GONE);
			}
		} catch (Exception ex) {

		}
	}
	@Override
	public void onSecondaryResult(String result) {
	}
}
