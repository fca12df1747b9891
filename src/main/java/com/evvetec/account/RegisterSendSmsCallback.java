/*
 * Handles the server's reply to a registration SMS code request made for a RegisterFragment. A
 * "success" reply shows a toast, disables the code button and starts a countdown. "error" and
 * "error_user_exist" each show their own toast, and any other reply is ignored.
 */
package com.evvetec.account;

import android.widget.Toast;

import com.evvetec.callback.HttpRequestListener;

final class RegisterSendSmsCallback implements HttpRequestListener {
	final RegisterFragment fragment;

	RegisterSendSmsCallback(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
		if ("success".equals(result)) {
			Toast.makeText(fragment.context, "验证码发送成功，请注意查收", Toast.LENGTH_SHORT).show();
			fragment.authCodeButton.setEnabled(false);
			fragment.countdownHandler = new CountdownHandler(fragment);
			fragment.countdownTask = new CountdownTask(fragment);
			// A zero delay queues the first CountdownTask run at once. Each success replaces the
			// fragment's handler and task with new ones.
			fragment.countdownHandler.postDelayed(fragment.countdownTask, 0);
		} else if ("error".equals(result)) {
			Toast.makeText(fragment.context, "暂时不能获取验证码,请重新点击按钮", Toast.LENGTH_SHORT).show();
		} else if ("error_user_exist".equals(result)) {
			Toast.makeText(fragment.context, "该号码已注册，不能获取验证码", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onSecondaryResult(String result) {
	}

	@Override
	public void onError() {
		fragment.loadingDialog.dismiss();
	}

}
