/*
 * Opens UpdateAddressActivity for the row tapped in AddressActivity's address list. Every field of
 * the tapped Address is copied into the intent's extras as a String under a fixed key.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evvetec.bean.Address;

final class AddressEditItemClickListener implements AdapterView.OnItemClickListener {
    final AddressActivity activity;

    AddressEditItemClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view,
                                  int position, long id) {
        // A position with no backing item starts nothing, so the getters below never run on null.
        if (adapterView.getItemAtPosition(position) == null) {
            return;
        }

        Address address = (Address) adapterView.getItemAtPosition(position);
        String userMappoint = address.getUser_mappoint();
        String isDefault = address.getIs_default();
        String name = address.getName();
        String phone = address.getPhone();
        String addressName = address.getAddress();
        String location = address.getLocation();
        String detail = address.getAddress_detail();
        String addressId = address.getAddress_id();
        String cityid = address.getCityid();

        // The key names differ from the getter names and must match what the receiving screen
        // reads. For example, getName() travels as "updateAddressName" and getAddress() as
        // "updateAddress".
        Intent intent = new Intent(activity, UpdateAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userMappoint", userMappoint);
        bundle.putString("isDefault", isDefault);
        bundle.putString("updateAddressName", name);
        bundle.putString("updateAddressPhone", phone);
        bundle.putString("updateAddress", addressName);
        bundle.putString("updateAddressLocation", location);
        bundle.putString("updateAddressDetail", detail);
        bundle.putString("updateAddressId", addressId);
        bundle.putString("updateCityid", cityid);

        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
