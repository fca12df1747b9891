/*
 * Stores a toggle's checked state on the add-address activity as the string flag defaultValue, "1"
 * when checked and "0" when not, and logs each change.
 */
package com.evvetec.activity;

import android.util.Log;
import android.widget.CompoundButton;

final class AddAddressCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final AddAddressActivity activity;

	AddAddressCheckedListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.i("togglebutton============================================================", isChecked + "");
		if (isChecked)
			activity.defaultValue = "1";
		else {
			activity.defaultValue = "0";
		}
	}
}
