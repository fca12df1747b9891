/*
 * Checks the add-address form when save is tapped and, if it passes, sends the address fields to
 * the server. Text is read from the activity's views and checked in a fixed order: name, then
 * phone presence, then phone format, then detail address; only the first failure shows a toast. A
 * valid form builds a fresh parameter list on the activity, shows the activity's loading dialog
 * and starts an HttpRequester, with AddAddressCallback receiving the reply.
 */
package com.evvetec.activity;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.evvetec.dialog.LoadingDialog;
import com.evvetec.http.HttpRequester;
import com.evvetec.util.CommonUtil;

/**
 * 新增地址界面保存按钮监听器
 */
final class AddAddressSaveClickListener implements View.OnClickListener {
	/**
	 * Owning screen; each click reads its views and writes its params and loadingDialog fields.
	 */
	final AddAddressActivity activity;
	/**
	 * 构造函数
	 * @param activity AddAddressActivity
	 */
	AddAddressSaveClickListener(AddAddressActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String name = activity.nameEdit.getText().toString();
		String phone = activity.phoneEdit.getText().toString();
		String detailAddress = activity.detailAddressEdit.getText().toString();

		String mappoint = activity.mappointView.getText().toString();

		String address = activity.addressView.getText().toString();
		String cityid = activity.cityView.getText().toString();

		String addressLocation = activity.mapLocationView.getText().toString();

		// The location view holds this label when no map location was chosen, so the label text is
		// sent as an empty string instead.
		if ("地图定位".equals(addressLocation)) {
			addressLocation = "";
		}
		// Address, mappoint and cityid are never checked here and may be sent empty.
		if (CommonUtil.isBlank(name)) {
			Toast.makeText(activity, "收货人姓名不能为空", Toast.LENGTH_SHORT).show();
		} else if (CommonUtil.isBlank(phone)) {
			Toast.makeText(activity, "联系电话不能为空", Toast.LENGTH_SHORT)
					.show();
		} else if (!CommonUtil.isPhoneNumber(phone)) {
			Toast.makeText(activity, "联系电话格式错误", Toast.LENGTH_SHORT)
					.show();
		} else if (CommonUtil.isBlank(detailAddress)) {
			Toast.makeText(activity, "详细地址不能为空", Toast.LENGTH_SHORT)
					.show();
		} else {

			// A new list on every valid click replaces the last one, so parameters never build up
			// across repeated saves.
			activity.params = new ArrayList<NameValuePair>();
			activity.params.add(new BasicNameValuePair("userMappoint", mappoint));
			activity.params.add(new BasicNameValuePair("isDefault", activity.defaultValue));
			activity.params.add(new BasicNameValuePair("addAddressName", name));
			activity.params.add(new BasicNameValuePair("addAddressPhone", phone));
			activity.params.add(new BasicNameValuePair("addAddress", address));
			activity.params.add(new BasicNameValuePair("addAddressLocation",
					addressLocation));

			activity.params.add(new BasicNameValuePair("addAddressDetail",
					detailAddress));
			activity.params.add(new BasicNameValuePair("cityid", cityid));

			// The dialog is created on the first save and reused after that.
			if (activity.loadingDialog == null) {
				activity.loadingDialog = new LoadingDialog(activity, "正在保存中...");
			}
			activity.loadingDialog.show();

			new HttpRequester(activity, new AddAddressCallback(activity))
					.fetchWithParams(
							"http://203.0.113.10:6060/EvveTecServer/address/saveAddress",
							activity.params);
		}
	}
}
