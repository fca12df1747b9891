/*
 * Refreshes the address list screen from a server reply: onResult parses a JSON array of Address
 * objects, puts them in the activity's shared addresses list, hides the progress view and has the
 * adapter redraw. The error and login-required callbacks do nothing.
 */
package com.evvetec.activity;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evvetec.bean.Address;
import com.evvetec.callback.UserLoginListener;

import java.util.List;

final class AddressListCallback implements UserLoginListener {
    final AddressActivity activity;

    AddressListCallback(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onLoginRequired(Context context) {

    }

    @Override
    public final void onResult(Context context, String json) {
        List<Address> addresses = JSON.parseArray(
                json.toString(), Address.class);

        // Clearing before addAll makes each reply replace the list instead of adding to earlier
        // entries.
        this.activity.addresses.clear();
        this.activity.addresses.addAll(addresses);

        this.activity.refreshProgress.setVisibility(View.GONE);
        this.activity.addressAdapter.notifyDataSetChanged();
    }
}
