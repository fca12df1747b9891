/*
 * Saves the edited address when its button is clicked. The form fields are read from
 * UpdateAddressActivity and checked in order: name present, phone present, phone format, then
 * detail address. The first failing check shows a toast and stops. When all checks pass, the
 * request parameters are rebuilt in the activity's params field together with the cityid_return
 * preference. A reused loading dialog is then shown and the form is posted, with
 * UpdateAddressCallback handling the reply and dismissing the dialog.
 */
package com.evvetec.activity;

import android.view.View;
import android.widget.Toast;

import com.evvetec.dialog.LoadingDialog;
import com.evvetec.http.HttpRequester;
import com.evvetec.util.CommonUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class UpdateAddressClickListener implements View.OnClickListener {
    final UpdateAddressActivity activity;

    UpdateAddressClickListener(UpdateAddressActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        String name = this.activity.nameEdit.getText().toString();
        String phone = this.activity.phoneEdit.getText().toString();
        String addressDetail = this.activity.detailEdit.getText().toString();

        String updateAddressId = this.activity.addressIdView.getText().toString();
        this.activity.cityIdView.getText().toString();
        String userMappoint = this.activity.mapPointView.getText().toString();
        String address = this.activity.addressView.getText().toString();
        String location = this.activity.locationTitleView.getText().toString();

        // The placeholder title "地图定位" is treated as no location, so an empty location string is
        // sent instead.
        if ("地图定位".equals(location)) {
            location = "";
        }

        // The checks run in this order, so an empty name is reported even when the phone is also
        // wrong.
        if (CommonUtil.isBlank(name)) {
            Toast.makeText(activity, "收货人姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (CommonUtil.isBlank(phone)) {
            Toast.makeText(activity, "联系电话不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!CommonUtil.isPhoneNumber(phone)) {
            Toast.makeText(activity, "联系电话格式错误", Toast.LENGTH_SHORT).show();
            return;
        }

        if (CommonUtil.isBlank(addressDetail)) {
            Toast.makeText(activity, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }


        // A fresh list replaces the earlier params on every click, so repeated saves do not build
        // up duplicate pairs.
        this.activity.params = new ArrayList();
        this.activity.params.add(new BasicNameValuePair("updateAddressId", updateAddressId));
        this.activity.params.add(new BasicNameValuePair("userMappoint", userMappoint));
        this.activity.params.add(new BasicNameValuePair("isDefault", this.activity.defaultFlag));
        this.activity.params.add(new BasicNameValuePair("updateAddressName", name));
        this.activity.params.add(new BasicNameValuePair("updateAddressPhone", phone));
        this.activity.params.add(new BasicNameValuePair("updateAddress", address));
        this.activity.params.add(new BasicNameValuePair("updateAddressLocation", location));
        this.activity.params.add(new BasicNameValuePair("updateAddressDetail", addressDetail));

        // The city id comes from the stored cityid_return preference rather than from the form's
        // city id view.
        String cityid = CommonUtil.getPref(activity, "cityid_return");
        this.activity.params.add(new BasicNameValuePair("cityid", cityid));

        // The dialog is created once and kept on the activity, so later clicks reuse it and
        // UpdateAddressCallback can dismiss the same instance.
        if (this.activity.saveDialog == null) {
            this.activity.saveDialog = new LoadingDialog(activity, "正在保存中...");
        }

        this.activity.saveDialog.show();
        new HttpRequester(activity, new UpdateAddressCallback(activity)).
                fetchWithParams("http://203.0.113.10:6060/EvveTecServer/address/updateAddress",
                        this.activity.params);
    }
}
