/*
 * Validates the login form and, when it passes, sends the credentials to the login endpoint. Each
 * failed check shows a toast and stops. A passing form builds the parameter list on the fragment,
 * shows the fragment's loading dialog and hands the reply to LoginResultCallback, which dismisses
 * that dialog.
 */
package com.evvetec.account;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.evvetec.dialog.LoadingDialog;
import com.evvetec.http.HttpRequester;
import com.evvetec.util.CommonUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class LoginClickListener implements OnClickListener {
	final LoginFragment fragment;

	LoginClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		String user = fragment.userEdit.getText().toString();
		String password = fragment.passwordEdit.getText().toString();
		String authCode = fragment.authCodeEdit.getText().toString();

		if (CommonUtil.isBlank(user)) {
			Toast.makeText(fragment.context, "请输入手机号", Toast.LENGTH_SHORT).show();
		} else if (CommonUtil.isBlank(password)) {
			Toast.makeText(fragment.context, "请输入密码", Toast.LENGTH_SHORT).show();
		} else if (CommonUtil.isBlank(authCode) && fragment.authCodeLayout.isShown()) {
			Toast.makeText(fragment.context, "请输入验证码", Toast.LENGTH_SHORT).show();
		} else {
			fragment.params = new ArrayList<NameValuePair>();
			fragment.params.add(new BasicNameValuePair("name", user));
			fragment.params.add(new BasicNameValuePair("password", password));
			fragment.params.add(new BasicNameValuePair("authCode", authCode));

			// Created once per fragment and reused on later attempts. The result callback
			// dismisses it without a null check, so it must exist before the request starts.
			if (fragment.loadingDialog == null) {
				fragment.loadingDialog = new LoadingDialog(fragment.context, "正在登录中...");
			}
			fragment.loadingDialog.show();

			HttpRequester requester = new HttpRequester(fragment.context, new LoginResultCallback(fragment));
			requester.fetchWithParams("http://203.0.113.10:6060/AndroidServer/user/login", fragment.params);
		}
	}
}
