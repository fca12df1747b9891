/*
 * Handles the home screen's login reply: the exact text "success" hides the login button, and any
 * other reply deletes the stored user id and password.
 */
package com.evvetec.activity;

import android.view.View;

import com.edmandroid.activity.R;
import com.evvetec.callback.HttpRequestListener;
import com.evvetec.util.CommonUtil;

final class LoginResultCallback implements HttpRequestListener {
	final HomePagesActivity activity;

	LoginResultCallback(HomePagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
	}

	@Override
	public final void onResult(String result) {
		// The match is exact and case-sensitive, and a null result also takes the else branch.
		if ("success".equals(result))
			activity.findViewById(R.id.loginBtn).setVisibility(View.GONE);
		else {
			CommonUtil.removePref(activity, "userid");
			CommonUtil.removePref(activity, "password");
		}
	}

	@Override
	public final void onSecondaryResult(String res) {
	}
}
