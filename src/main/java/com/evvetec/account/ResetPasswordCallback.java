/*
 * Handles the server reply to a new password. "error" shows a toast, "success" replaces this
 * fragment with the done screen, and any other reply only closes the dialog.
 */
package com.evvetec.account;

import android.widget.Toast;

import com.edmandroid.activity.R;
import com.evvetec.callback.HttpRequestListener;

final class ResetPasswordCallback implements HttpRequestListener {
	final ResetPasswordFragment fragment;

	ResetPasswordCallback(ResetPasswordFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public final void onResult(String result) {
		fragment.loadingDialog.dismiss();
		if(("error").equals(result)){
			Toast.makeText(fragment.activity, "重置密码失败,请重新输入", Toast.LENGTH_SHORT).show();
		}else if(("success").equals(result)){
			// One transaction adds, animates and shows the next fragment, then removes this one.
			// Committing with state loss allowed lets it go through even after the activity has
			// saved its state.
			android.support.v4.app.FragmentTransaction transaction = fragment.getActivity()
					.getSupportFragmentManager().beginTransaction();
			ResetDoneFragment next= new ResetDoneFragment();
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
	public final void onError() {
		fragment.loadingDialog.dismiss();
		
	}

	@Override
	public final void onSecondaryResult(String result) {
		
		
	}

}
