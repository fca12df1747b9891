/*
 * For any broadcast, asks the server for the current user's info and passes the reply to
 * HomePagesUserCallback on the home activity; the intent's contents are ignored.
 */
package com.evvetec.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvetec.http.HttpRequester;

final class UserInfoRefreshReceiver extends BroadcastReceiver {
	final HomePagesActivity activity;

	UserInfoRefreshReceiver(HomePagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		(new HttpRequester(this.activity, new HomePagesUserCallback(this.activity))).fetch("http://203.0.113.10:6060/AppServer/user/searchUserInfo");
	}
}
