/*
 * Responds to the login check behind the home collected-shops button. A logged-in user goes to
 * ShopCollectionActivity. Otherwise LoginActivity opens with a wherefrom extra naming the home
 * page as the origin. The ticket and context arguments are not used.
 */
package com.evvetec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvetec.callback.UserLoginListener;

/**
 * 首页收藏店铺按钮事件监听器
 */
final class HomePagesShopListener implements UserLoginListener {
	final HomePagesActivity activity;
	/**
	 * 构造函数
	 * @param activity HomePagesActivity
	 */
	HomePagesShopListener(HomePagesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError() {
	}
	@Override
	public void onLoginRequired(Context context) {
		Intent it = new Intent(activity, LoginActivity.class);
		Bundle bl = new Bundle();
		bl.putString("wherefrom", "fromHomaPage");
		it.putExtras(bl);
		activity.startActivity(it);
	}
	@Override
	public void onResult(Context context, String ticket) {
		Intent intentToShopActivity=new Intent(activity,ShopCollectionActivity.class);
		activity.startActivity(intentToShopActivity);
	}
}
