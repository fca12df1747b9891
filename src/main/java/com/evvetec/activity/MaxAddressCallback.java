/*
 * Handles the reply to an address-count check started from AddressCountClickListener. An "enough"
 * reply shows a toast saying that at most five addresses can be saved. Any other reply opens
 * AddAddressActivity, while errors and login-required replies do nothing.
 */
package com.evvetec.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evvetec.callback.UserLoginListener;

final class MaxAddressCallback implements UserLoginListener {
    final AddressCountClickListener host;

    MaxAddressCallback(AddressCountClickListener host) {
        this.host = host;
    }

    public final void onError() {
    }

    public final void onLoginRequired(Context context) {
    }

    public final void onResult(Context context, String json) {
        if (("enough".equals(json))) {
            Toast.makeText(host.addressActivity, "最多只能保存五个地址", Toast.LENGTH_SHORT).show();
        } else host.addressActivity.startActivity(new Intent(host.addressActivity, AddAddressActivity.class));
    }
}
