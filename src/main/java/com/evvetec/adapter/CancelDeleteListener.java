package com.evvetec.adapter;

import android.view.View;

 /**
  * Only dismisses the popup. popupState stays 1, but the toggle also requires isShowing.
  */
 final class CancelDeleteListener implements View.OnClickListener {
	
	final DeleteAddressListener owner;

	CancelDeleteListener(DeleteAddressListener deleteAddressListener) {
		owner = deleteAddressListener;
	}

	@Override
	public final void onClick(View view) {
		owner.addressAdapter.popupWindow.dismiss();
	}
}
