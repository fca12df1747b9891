/*
 * Reacts to the server's reply to an add-address request. The loading dialog closes on every
 * outcome and a toast reflects the reply text; a success reply also broadcasts a refresh action
 * and then finishes the activity.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.widget.Toast;

import com.evvetec.callback.HttpRequestListener;

final class AddAddressCallback implements HttpRequestListener {
	final AddAddressActivity activity;

	AddAddressCallback(AddAddressActivity addAddressActivity) {
		activity = addAddressActivity;
	}

	@Override
	public void onError() {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onResult(String result) {
		activity.loadingDialog.dismiss();
		// Only the exact replies error, enough and success are handled; any other text just closes
		// the dialog.
		if ("error".equals(result)) {
			Toast.makeText(activity, "", Toast.LENGTH_SHORT)
					.show();
		} else if ("enough".equals(result)) {
			Toast.makeText(activity, "最多只能保存五个地址", Toast.LENGTH_SHORT)
					.show();
		} else if ("success".equals(result)) {
			Toast.makeText(activity, "", Toast.LENGTH_SHORT)
					.show();
			Intent intent = new Intent();
			// Sent while the activity is still alive, before finish() ends it.
			intent.setAction("action.refreshAddress");
			activity.sendBroadcast(intent);
			activity.finish();
		}

	}

	@Override
	public void onSecondaryResult(String result) {

	}
}
