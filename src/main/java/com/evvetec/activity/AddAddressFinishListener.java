/*
 * Closes the add-address screen when the attached view is clicked, by finishing the
 * AddAddressActivity handed to its constructor.
 */
package com.evvetec.activity;

import android.view.View;

/**
 * 添加地址跳转
 * */
final class AddAddressFinishListener implements View.OnClickListener {

	final AddAddressActivity activity;

	AddAddressFinishListener(AddAddressActivity addAddressActivity) {
		activity = addAddressActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
