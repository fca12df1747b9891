/*
 * Applies the same logged-in menu state as HomePagesUserCallback, but from user JSON passed to
 * onResult instead of from an HTTP reply. The JSON is parsed as a User. A non-empty userid hides
 * menu_login, shows menu_islogin and menu_logout, sets the "HI," greeting with the nickname and
 * loads the avatar. onLoginRequired and onError do nothing, so the menu stays as it was when no
 * user is available.
 */
package com.evvetec.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.edmandroid.activity.R;
import com.evvetec.bean.User;
import com.evvetec.callback.UserLoginListener;
import com.evvetec.util.CommonUtil;
import com.evvetec.view.CircularImage;

/**
 * 首页用户登陆后监听器
 */
final class HomePagesUserContextListener implements UserLoginListener {
	final HomePagesActivity activity;
	/**
	 * 构造函数
	 * @param activity HomePagesActivity
	 */
	HomePagesUserContextListener(HomePagesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError() {
	}

	@Override
	public void onLoginRequired(Context context) {
		
	}

	@Override
	public void onResult(Context context, String user) {
		try {
			// A parse failure, or a null parse result that then fails on getUserid, ends in the
			// catch below with no change to the menu.
			User userCon = JSON.parseObject(user, User.class);
			String userid = userCon.getUserid();
			String nickname = userCon.getNickname();
			String userhead = userCon.getUserhead();
			
			if (!"".equals(userid) && userid != null) {
				LinearLayout loginlayout = (LinearLayout) activity
						.findViewById(R.id.menu_islogin);
				LinearLayout logingolayout = (LinearLayout) activity
						.findViewById(R.id.menu_login);
				LinearLayout logoutlayout = (LinearLayout) activity
						.findViewById(R.id.menu_logout);

				loginlayout.setVisibility(View.VISIBLE);
				logingolayout.setVisibility(View.GONE);
				logoutlayout.setVisibility(View.VISIBLE);
				TextView isLoginView = (TextView) activity
						.findViewById(R.id.islogintxt);
				isLoginView.setText("HI," + nickname);

				CircularImage imageView = (CircularImage) activity
						.findViewById(R.id.isloginimg);

				String imageUrl = CommonUtil.headPicUrl(userhead);
				HomePagesActivity.loadImage(imageView, imageUrl);
				
				
			}
		} catch (Exception ex) {

		}
	}
}
