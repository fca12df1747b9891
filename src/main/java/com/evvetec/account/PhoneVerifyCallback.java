/*
 * Interprets the server reply to the mobile-and-code check. Errors show a toast, and the two
 * code-related errors also click the change-code view to refresh it. Success moves the fragment on
 * to its next step.
 */
package com.evvetec.account;

import android.widget.Toast;

import com.evvetec.callback.HttpRequestListener;

final class PhoneVerifyCallback implements HttpRequestListener {
	final FindPasswordFragment fragment;

	PhoneVerifyCallback(FindPasswordFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public final void onResult(String result) {
		// The dialog is dismissed first for every reply, including unknown ones, which then end
		// without any message.
		fragment.loadingDialog.dismiss();
		if("error".equals(result)){
			Toast.makeText(fragment.context, "请重新输入", Toast.LENGTH_SHORT).show();
			fragment.changeAuthCodeView.performClick();
			return;
		}
		if("error_notexist".equals(result)){
			Toast.makeText(fragment.context, "该手机号尚未注册", Toast.LENGTH_SHORT).show();
			return;
		}
		if("error_authcode".equals(result)){
			Toast.makeText(fragment.context, "验证码填写错误，请重新输入", Toast.LENGTH_SHORT).show();
			fragment.changeAuthCodeView.performClick();
			return;
		}
		if("success".equals(result)){
			FindPasswordFragment.showNextStep(fragment);
			return;
		}else{
			return;
		}
		
	}

	@Override
	public final void onSecondaryResult(String result) {
	}

	@Override
	public final void onError() {
		fragment.loadingDialog.dismiss();
		
	}

}
