/*
 * Mirrors the default-address toggle into UpdateAddressActivity.defaultFlag as the string "1" when
 * checked and "0" when unchecked, logging each change.
 */
package com.evvetec.activity;

import android.util.Log;
import android.widget.CompoundButton;

final class DefaultAddressToggleListener implements CompoundButton.OnCheckedChangeListener {

    final UpdateAddressActivity activity;

    DefaultAddressToggleListener(UpdateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.i("togglebutton============================================================", "" + isChecked);
        if (isChecked) {
            activity.defaultFlag = "1";
        } else {
            activity.defaultFlag = "0";
        }
    }
}
