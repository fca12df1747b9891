/*
 * Handles the register server's status string after dismissing the loading dialog. "success" shows
 * a toast and switches the host screen to its login tab, and the known error codes each show a
 * matching toast. Any other reply changes nothing else.
 */
package com.evvetec.account;

import android.widget.RadioButton;
import android.widget.Toast;

import com.edmandroid.activity.R;
import com.evvetec.activity.LoginActivity;
import com.evvetec.callback.HttpRequestListener;

final class RegisterResultCallback implements HttpRequestListener {
	final RegisterFragment fragment;

	RegisterResultCallback(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
		fragment.loadingDialog.dismiss();
		if ("success".equals(result)) {
			Toast.makeText(fragment.context, fragment.getActivity().getResources().getString(R.string.register_success), Toast.LENGTH_SHORT).show();
			// Requires the host to be LoginActivity, or the cast throws ClassCastException.
			// Checking loginTab is what switches the screen to the login form.
			RadioButton loginTab = (RadioButton) ((LoginActivity) fragment.context).findViewById(R.id.loginTab);
			loginTab.setChecked(true);
		} else if ("error".equals(result)) {
			Toast.makeText(fragment.context, fragment.getActivity().getResources().getString(R.string.register_error), Toast.LENGTH_SHORT).show();
		} else if ("error_user_exist".equals(result)) {
			Toast.makeText(fragment.context, fragment.getActivity().getResources().getString(R.string.register_has), Toast.LENGTH_SHORT).show();
		} else if ("black".equals(result)) {
			Toast.makeText(fragment.context, "该用户已被冻结", Toast.LENGTH_SHORT).show();
		} else if ("error_authcode".equals(result)) {
			Toast.makeText(fragment.context, "验证码错误", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSecondaryResult(String result) {
	}

	@Override
	public void onError() {
		// A failed request only dismisses the dialog, and the form is left as it was.
		fragment.loadingDialog.dismiss();
	}

}
