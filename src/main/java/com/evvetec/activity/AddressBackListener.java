/*
 * Back-button handler that finishes the address screen and drops its refresh receiver.
 */
package com.evvetec.activity;

import android.view.View;

final class AddressBackListener implements View.OnClickListener {
	final AddressActivity activity;
	
	AddressBackListener(AddressActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
		// The flag makes sure the receiver is unregistered only once, since unregistering a
		// receiver that is no longer registered throws.
		if(activity.registered) {
			activity.unregisterReceiver(activity.refreshReceiver);
			activity.registered = false;
		}
	}
}
