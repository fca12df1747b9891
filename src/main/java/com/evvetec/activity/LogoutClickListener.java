/*
 * Logs out from the home popup: it asks the server to clear the login, saves the current user id
 * as the last login user, removes the stored credentials and closes the popup.
 */
package com.evvetec.activity;

import android.view.View;

import com.evvetec.http.HttpRequester;
import com.evvetec.util.CommonUtil;

final class LogoutClickListener implements View.OnClickListener {
	final HomePagesActivity activity;

	LogoutClickListener(HomePagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		(new HttpRequester(this.activity, new HomePagesLoginStatusCallback(this.activity))).fetch("http://203.0.113.10:6060/AppServer/user/clearLogin");
		String userId = CommonUtil.getPref(activity, "userid");
		// A blank id is not saved, so a logout with no user keeps the earlier last_loginuser.
		if (!CommonUtil.isBlank(userId)) {
			CommonUtil.savePref(activity, "last_loginuser", userId);
		}
		CommonUtil.removePref(activity, "userid");
		CommonUtil.removePref(activity, "password");

		activity.exitPopup.dismiss();
	}
}
