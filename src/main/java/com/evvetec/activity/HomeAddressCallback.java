/*
 * Continues a login-checked request from the home screen. A result opens the address screen, a
 * login demand opens the login screen marked as coming from the home page, and errors are ignored.
 */
package com.evvetec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvetec.callback.UserLoginListener;

final class HomeAddressCallback implements UserLoginListener {
	final HomePagesActivity activity;

	HomeAddressCallback(HomePagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
	}

	@Override
	public final void onLoginRequired(Context ctx) {
		Intent intent = new Intent(activity, LoginActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("wherefrom", "fromHomaPage");

		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	public final void onResult(Context context, String res) {
		// The response text is never read; any result opens the address screen.
		Intent intent = new Intent(activity, AddressActivity.class);
		activity.startActivity(intent);
	}
}
