package com.evvetec.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvetec.http.UserLogin;

/**
 * Each broadcast reloads the address list through UserLogin. The response goes to
 * AddressListCallback, which is given the activity.
 */
final class AddressListReceiver extends BroadcastReceiver {
	final AddressActivity activity;

	AddressListReceiver(final AddressActivity parent) {
		super();
		activity = parent;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final UserLogin userLogin = new UserLogin(activity, new AddressListCallback(activity));
		userLogin.login("http://203.0.113.10:6060/AppServer/address/addressList");
	}

}
