/*
 * Starts a UserLogin request for the address count when clicked; MaxAddressCallback handles the
 * reply and gets this listener, and through it the AddressActivity.
 */
package com.evvetec.activity;

import android.view.View;

import com.evvetec.http.UserLogin;

final class AddressCountClickListener implements View.OnClickListener {
    final AddressActivity addressActivity;

    AddressCountClickListener(AddressActivity activity) {
        addressActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        UserLogin userLogin = new UserLogin(addressActivity, new MaxAddressCallback(this));
        userLogin.login("http://203.0.113.10:6060/ShopServer/address/selectAddressCount");
    }
}
