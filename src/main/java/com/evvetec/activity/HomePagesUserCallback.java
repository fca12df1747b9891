/*
 * Fills the home menu with the logged-in user's details from the server reply. Any reply other
 * than null or "notlogin" is parsed as a User. If that User has a non-empty userid, menu_islogin
 * and menu_logout are shown, menu_login is hidden, the nickname is shown after "HI," and the
 * avatar loads from the URL that CommonUtil.headPicUrl builds. Parse or view errors are swallowed
 * and leave the menu unchanged.
 */
package com.evvetec.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.edmandroid.activity.R;
import com.evvetec.bean.User;
import com.evvetec.callback.HttpRequestListener;
import com.evvetec.util.CommonUtil;
import com.evvetec.view.CircularImage;

/**
 * 首页用户回调
 */
final class HomePagesUserCallback implements HttpRequestListener {
	final HomePagesActivity activity;
	/**
	 * 构造函数
	 * @param activity HomePagesActivity
	 */
	HomePagesUserCallback(HomePagesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError() {
	}
	@Override
	public void onResult(String result) {
		try {
			if (result != null && !"notlogin".equals(result)) {
				final User user = JSON.parseObject(result, User.class);
				final String userid = user.getUserid();
				final String nickname = user.getNickname();
				final String userhead = user.getUserhead();
				// Only userid is checked; a null nickname shows as "HI,null" because string
				// concatenation prints null that way.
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
			}
		} catch (Exception ex) {

		}
	}
	@Override
	public void onSecondaryResult(String result) {
	}
}
