/*
 * Handles the server reply to a collect request from the shop screen, working through the click
 * listener's fragment. It shows a toast and rewrites the button label, and the listener uses that
 * label on the next click to choose collect or uncollect.
 */
package com.evvetec.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evvetec.activity.LoginActivity;
import com.evvetec.callback.UserLoginListener;

final class CollectCallback implements UserLoginListener {
	final  CollectClickListener clickListener;
	CollectCallback(CollectClickListener clickListener){
		this.clickListener = clickListener;
	}
	@Override
	public final void onLoginRequired(Context context) {
		// The login screen is started for a result, with request code 18 and a wherefrom extra.
		// Because the fragment starts it, the result is delivered to the shop fragment's
		// onActivityResult.
		Intent i=new Intent(clickListener.shopFragment.getActivity(),LoginActivity.class);
		Bundle bundle= new Bundle();
		bundle.putString("wherefrom", "fromHomaPage");
		i.putExtras(bundle);
		clickListener.shopFragment.startActivityForResult(i, 18);
		
	}

	@Override
	public final void onResult(Context context, String result) {
		// Both "1" and "2" leave the shop collected, so the button offers cancel. Any other reply
		// resets the label to collect.
		if("1".equals(result)){
			Toast.makeText(clickListener.shopFragment.getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
			clickListener.shopFragment.collectButton.setText("取消收藏");
		}else if("2".equals(result)){
			Toast.makeText(clickListener.shopFragment.getActivity(), "已收藏", Toast.LENGTH_SHORT).show();
			clickListener.shopFragment.collectButton.setText("取消收藏");
		}else {
			Toast.makeText(clickListener.shopFragment.getActivity(), "收藏失败", Toast.LENGTH_SHORT).show();
			clickListener.shopFragment.collectButton.setText("收藏");
		}
	}

	@Override
	public final void onError() {
		
		
	}

}
