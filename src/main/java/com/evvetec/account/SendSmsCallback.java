/*
 * Reacts to the reply to a send-SMS request. On success it disables the code button and starts a
 * new countdown handler and task, and these re-enable the button when the count runs out.
 */
package com.evvetec.account;

import android.widget.Toast;

import com.evvetec.callback.HttpRequestListener;

final class SendSmsCallback implements HttpRequestListener {
	final VerifyCodeFragment fragment;

	SendSmsCallback(VerifyCodeFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public final void onResult(String result) {
		if(("success").equals(result)){
			Toast.makeText(fragment.activity, "验证码发送成功，请注意查收", Toast.LENGTH_SHORT).show();
			fragment.authCodeButton.setEnabled(false);
			// A new handler and task are made on every success. Posting with zero delay shows the
			// first count at once.
			fragment.timerHandler = new AuthCodeHandler(fragment);
			fragment.timerTask = new AuthCodeTimerTask(fragment);
			fragment.timerHandler.postDelayed(fragment.timerTask, 0L);
			return;
		}
		// On "error" the button stays enabled, so the user can ask for a code again straight away.
		if(("error").equals(result)){
			Toast.makeText(fragment.activity, "暂时不能获取验证码,请重新点击按钮", Toast.LENGTH_SHORT).show();
			
			return;
		}else{
			return;
		}
		
	}

	@Override
	public final void onError() {
		fragment.loadingDialog.dismiss();
		
	}

	@Override
	public final void onSecondaryResult(String result) {
		
		
	}

}
