/*
 * Handles the server reply after an address is picked on AddressActivity. The activity's loading
 * dialog is always hidden first. When the reply carries an address id, that id, the street, the
 * coordinates and the city id are copied into the shared LocationProvider location, which is then
 * stored as a recently used address. The city id is also saved as a preference, and the app
 * returns to HomePagesActivity. Any other parsed reply shows an error toast, while errors and
 * login-required replies only hide the dialog.
 */
package com.evvetec.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.edmandroid.activity.R;
import com.evvetec.bean.Location;
import com.evvetec.callback.UserLoginListener;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.LocationProvider;

final class AddressLocationCallback implements UserLoginListener {
    final AddressActivity activity;

    AddressLocationCallback(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        activity.loadingDialog.hide();
    }

    @Override
    public final void onLoginRequired(Context context) {
        activity.loadingDialog.hide();
    }

    @Override
    public final void onResult(Context context, String json) {
        activity.loadingDialog.hide();

        // A literal "error" reply stops here, before parsing, so no toast is shown in that case.
        if ("error".equals(json)) {
            return ;
        }

        JSONObject jsonObject = JSONObject.parseObject(json);
        String addressId = jsonObject.getString("address_id");
        String mapPoint = jsonObject.getString("user_mappoint");
        String location = jsonObject.getString("location");
        String cityid = jsonObject.getString("cityid");

        if (!CommonUtil.isBlank(addressId)) {
            // 执行跳转
            LocationProvider provider = LocationProvider.getInstance(activity);
            Location providerLocation = provider.getLocation();

            providerLocation.setAddress_id(addressId);
            providerLocation.setStreet(location);
            // user_mappoint is split as "longitude,latitude": for "120.1,30.2" the first part
            // 120.1 becomes lgt and the second part 30.2 becomes lat.
            providerLocation.setLgt(Double.parseDouble(mapPoint.split(",")[0]));
            providerLocation.setLat(Double.parseDouble(mapPoint.split(",")[1]));
            providerLocation.setCityid(cityid);

            provider.saveNearUseAddress(providerLocation);

            Intent intent = new Intent(activity, HomePagesActivity.class);
            // CLEAR_TOP clears any activities above an existing home page in the task, and
            // finish() below also closes this address screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("cityid", cityid);

            CommonUtil.savePref(activity, "cityid", cityid);

            activity.startActivity(intent);
            activity.finish();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_sure_address) , Toast.LENGTH_SHORT).show();
        }

    }
}
