/*
 * Handles the reply to the SMS code check. Both errors show a toast, while success stops the
 * countdown and replaces this fragment with the password reset screen, passing the mobile number
 * along.
 */
package com.evvetec.account;

import android.widget.Toast;

import com.edmandroid.activity.R;
import com.evvetec.callback.HttpRequestListener;

final class VerifyCodeCallback implements HttpRequestListener {
	final VerifyCodeFragment fragment;
	VerifyCodeCallback(VerifyCodeFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public final void onResult(String result) {
		fragment.loadingDialog.dismiss();
		if(("error").equals(result)){
			Toast.makeText(fragment.activity, "验证码已经过期,请重新获取", Toast.LENGTH_SHORT).show();
			return;
		}else if(("error_authcode").equals(result)){
			Toast.makeText(fragment.activity, "验证码输入有误,请重新填写", Toast.LENGTH_SHORT).show();
			return;
		}else if(("success").equals(result)){
			// Removing the pending tick stops the countdown, so the handler no longer updates the
			// button of a fragment that is being removed.
			fragment.timerHandler.removeCallbacks(fragment.timerTask);
			android.support.v4.app.FragmentTransaction transaction = fragment.getActivity()
					.getSupportFragmentManager().beginTransaction();
			ResetPasswordFragment next= new ResetPasswordFragment();
			// setMobile must be called before the transaction, because the next fragment's click
			// listener reads this mobile as its user id.
			next.setMobile(fragment.mobile);
			transaction.add(R.id.tab_content, next);
			transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
			transaction.show(next);
			transaction.remove(fragment);
			transaction.commitAllowingStateLoss();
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
