/*
 * Confirm button of the address delete popup. With a non-blank id, it posts the id as address_id
 * to the delete endpoint and shows the adapter's loading dialog, which DeleteAddressCallback later
 * dismisses.
 */
package com.evvetec.adapter;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.evvetec.dialog.LoadingDialog;
import com.evvetec.http.HttpRequester;
import com.evvetec.util.CommonUtil;

final class ConfirmDeleteListener implements View.OnClickListener {
	
	final DeleteAddressListener owner;
	private final String addressId;
	
	ConfirmDeleteListener(DeleteAddressListener deleteAddressListener, String addressId) {
		owner = deleteAddressListener;
		this.addressId = addressId;
	}
	
	@Override
	public final void onClick(View view) {
		// A blank id only shows an error toast. No request is sent and the popup stays open.
		if (CommonUtil.isBlank(addressId)) {
			Toast.makeText(owner.addressAdapter.context, "未知错误，请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}else{
			// The parameter list is replaced, not appended to, so each request carries only this
			// id.
			owner.addressAdapter.requestParams = new ArrayList<NameValuePair>();
			owner.addressAdapter.requestParams.add(new BasicNameValuePair("address_id", addressId));
			// The loading dialog is created on first use and then reused for later deletes.
			if (owner.addressAdapter.addressDialog == null) {
				owner.addressAdapter.addressDialog = new LoadingDialog(owner.addressAdapter.context, "正在删除中...");
			}
			owner.addressAdapter.addressDialog.show();
			new HttpRequester(owner.addressAdapter.context, new DeleteAddressCallback(owner.addressAdapter)).fetchWithParams("http://203.0.113.10:6060/EvveTecServer/address/deleteAddress", owner.addressAdapter.requestParams);
		}
	}
}
