/*
 * Maps a collect reply directly onto the shop fragment, with the same outcomes as the
 * listener-based collect callback. Its login and error hooks do nothing.
 */
package com.evvetec.account;

import android.content.Context;
import android.widget.Toast;

import com.evvetec.callback.UserLoginListener;

final class CollectResultCallback implements UserLoginListener {
	final ShopInfoFragment fragment;

	CollectResultCallback(ShopInfoFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public final void onLoginRequired(Context context) {
		
	}

	@Override
	public final void onResult(Context context, String result) {
		// "1" and "2" both mean the shop is now collected, so the button offers cancel. Anything
		// else, null included, offers collect again.
		if ("1".equals(result)) {
			Toast.makeText(fragment.getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
			fragment.collectButton.setText("取消收藏");
			return;
		}
		if ("2".equals(result)) {
			Toast.makeText(fragment.getActivity(), "已收藏", Toast.LENGTH_SHORT).show();
			fragment.collectButton.setText("取消收藏");
			return;
		} else {
			Toast.makeText(fragment.getActivity(), "收藏失败", Toast.LENGTH_SHORT).show();
			fragment.collectButton.setText("收藏");
			return;
		}
	}

	@Override
	public final void onError() {
	}

}
