/*
 * Responds to the login check behind the home coupon button. A logged-in user goes to
 * CouponActivity. Otherwise LoginActivity opens with a wherefrom extra naming the home page as the
 * origin. The ticket and context arguments are not used.
 */
package com.evvetec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvetec.callback.UserLoginListener;

/**
 * 首页券按钮事件监听器
 */
final class HomePagesCouponListener implements UserLoginListener {
	final HomePagesActivity activity;
	/**
	 * 构造函数
	 * @param activity HomePagesActivity
	 */
	HomePagesCouponListener(HomePagesActivity activity) {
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
		Intent intentToCouponActivity=new Intent(activity,CouponActivity.class);
		activity.startActivity(intentToCouponActivity);
	}
}
