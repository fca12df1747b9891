/*
 * Handles the server reply to an uncollect request from the shop screen. It reaches the fragment
 * and its button through the click listener that created it, and the label it leaves is what that
 * listener reads on the next click.
 */
package com.evvetec.account;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evvetec.activity.LoginActivity;
import com.evvetec.callback.UserLoginListener;

final class CancelCollectCallback  implements UserLoginListener {
	final CollectClickListener clickListener;
	CancelCollectCallback(CollectClickListener clickListener){
		this.clickListener = clickListener;
	}
	@Override
	public final void onLoginRequired(Context context) {
		// When a login is needed, this opens the login screen without asking for a result back.
		Intent i=new Intent(clickListener.shopFragment.getActivity(),LoginActivity.class);
		clickListener.shopFragment.startActivity(i);
		
	}

	@Override
	public final void onResult(Context context, String result) {
		// Only "1" counts as success; any other reply, null included, leaves the button offering
		// to cancel again.
		if("1".equals(result)){
			Toast.makeText(clickListener.shopFragment.getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
			clickListener.shopFragment.collectButton.setText("收藏");
		}else {
			Toast.makeText(clickListener.shopFragment.getActivity(), "取消失败", Toast.LENGTH_SHORT).show();
			clickListener.shopFragment.collectButton.setText("取消收藏");
		}
	}

	@Override
	public final void onError() {
		
		
	}

}
