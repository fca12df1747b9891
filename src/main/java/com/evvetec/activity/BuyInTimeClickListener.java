/*
 * Opens BuyintimeActivity from the home screen when the timed-purchase entry is tapped; the tapped
 * view itself is not used.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.view.View;

/**
 * 限时购词条监听事件
 */
final class BuyInTimeClickListener implements View.OnClickListener {
	final HomePagesActivity activity;
	/**
	 * 构造函数
	 * @param activity HomePagesActivity
	 */
	public BuyInTimeClickListener(HomePagesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		final Intent it = new Intent(activity, BuyintimeActivity.class);
		activity.startActivity(it);
	}
}
