/*
 * Handles the login server's reply, a plain status string, after dismissing the loading dialog.
 * Failure codes show a toast and, where a captcha is involved, load a fresh image. "success"
 * stores the entered username and password in preferences, notifies and redirects the calling
 * screen, then finishes the host activity. Unrecognised replies only dismiss the dialog.
 */
package com.evvetec.account;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evvetec.activity.HomePagesActivity;
import com.evvetec.activity.ShopcartActivity;
import com.evvetec.callback.HttpRequestListener;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.ShopcartUtil;

final class LoginResultCallback implements HttpRequestListener {
	final LoginFragment fragment;

	LoginResultCallback(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(String result) {
		fragment.loadingDialog.dismiss();
		if ("error_yz".equals(result) && !(fragment.authCodeLayout.isShown())) {
			// The server now requires a captcha: load one and show its input
			fragment.changeAuthCodeButton.performClick();
			fragment.authCodeLayout.setVisibility(View.VISIBLE);
		} else if ("error_yz".equals(result) && fragment.authCodeLayout.isShown()) {
			fragment.changeAuthCodeButton.performClick();
			Toast.makeText(fragment.context, "用户名或密码错误，请重新输入", Toast.LENGTH_SHORT).show();
		} else if ("error".equals(result)) {
			Toast.makeText(fragment.context, "用户名或密码错误，请重新输入", Toast.LENGTH_SHORT).show();
		} else if ("error_authcode".equals(result)) {
			fragment.changeAuthCodeButton.performClick();
			Toast.makeText(fragment.context, "验证码错误，请重新输入", Toast.LENGTH_SHORT).show();
		} else if ("success".equals(result)) {
			Toast.makeText(fragment.context, "登陆成功", Toast.LENGTH_SHORT).show();
			String userid = fragment.userEdit.getText().toString();
			String password = fragment.passwordEdit.getText().toString();
			CommonUtil.savePref(fragment.context, "userid", userid);
			CommonUtil.savePref(fragment.context, "password", password);

			// Only screens that passed a non-empty "wherefrom" argument get the refresh broadcast.
			if (fragment.fromPage != null && !"".equals(fragment.fromPage)) {
				Intent intent = new Intent();
				intent.setAction("action.refreshLoginHead");
				fragment.getActivity().sendBroadcast(intent);

			}

			// Return to the screen that opened the login
			String activity = fragment.getActivity().getIntent().getStringExtra("activity");

			// The "activity" extra names the calling screen. With no extra or an unknown name, no
			// screen is started and the host simply finishes.
			if (!CommonUtil.isBlank(activity)) {
				if ("ShopcartActivity".equals(activity)) {
					// Calls shopcartToUserShopcart before reopening the cart.
					// FLAG_ACTIVITY_CLEAR_TOP brings an existing ShopcartActivity forward and
					// drops the activities above it.
					ShopcartUtil.getInstance(fragment.getActivity()).shopcartToUserShopcart();
					Intent intent = new Intent(fragment.getActivity(), ShopcartActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					fragment.getActivity().startActivity(intent);
				} else if ("HomeActivity".equals(activity)) {
					Intent intent = new Intent(fragment.getActivity(), HomePagesActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("loginSuccess", "0");
					fragment.getActivity().startActivity(intent);
				}
			}
			// Runs on every success, after any redirect has been started.
			fragment.getActivity().finish();
		} else if ("black".equals(result)) {
			Toast.makeText(fragment.context, "该用户已被冻结", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSecondaryResult(String result) {
	}

	@Override
	public void onError() {
		// A failed request only dismisses the dialog, and the form keeps its input for another
		// try.
		fragment.loadingDialog.dismiss();
	}

}
