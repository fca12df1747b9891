/*
 * Applies the server's reply to an address delete. Both onError and onResult close the loading
 * dialog first.
 */
package com.evvetec.adapter;

import android.widget.Toast;

import com.evvetec.callback.HttpRequestListener;

 final class DeleteAddressCallback implements HttpRequestListener {
	
	final AddressAdapter owner;
	
	 DeleteAddressCallback(AddressAdapter addressAdapter) {
		owner = addressAdapter;
	}

	@Override
	public final void onError() {
		owner.addressDialog.dismiss();
	}

	@Override
	public final void onResult(String result) {
		owner.addressDialog.dismiss();
		if ("error".equals(result)){
			Toast.makeText(owner.context, "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}
		// On success, the entry at selectedIndex is removed, the listener is told, and the popup
		// is closed. A reply that is neither literal only closes the loading dialog and leaves the
		// popup up.
		if ("success".equals(result)) {
			Toast.makeText(owner.context, "删除成功", Toast.LENGTH_SHORT).show();
			owner.addresses.remove(owner.selectedIndex);
			if (owner.adapterChangeListener != null)
				owner.adapterChangeListener.onAddressDeleted();
			owner.popupWindow.dismiss();
		}
	}
	
	@Override
	public final void onSecondaryResult(String result) {
	}
}
