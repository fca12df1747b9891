/*
 * Handles the server's reply to the latest-version check. The reply has the form version-size. If
 * the version differs from the installed version name, an update popup is built with the
 * LatestUpdate sure, cancel, layout and touch listeners; otherwise a toast says the app is already
 * current. The popup and its state are kept in the activity's exitPopup, exitDialogView and
 * exitPopupState fields, which HomePagesVersionCallback also writes.
 */
package com.evvetec.activity;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.callback.HttpRequestListener;
import com.evvetec.util.AppVersion;

/**
 * 首页检查最新版本回调
 */
final class HomePagesLatestVersionCallback implements HttpRequestListener {
	final HomePagesActivity activity;
	/**
	 * 构造函数
	 * @param activity HomePagesActivity
	 */
	HomePagesLatestVersionCallback(HomePagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError() {
	}

	@Override
	public void onResult(String result) {
		
		// A null reply is treated as a network failure.
		if (result == null) {
			activity.showToast("网络错误，请稍后再试。");
			return;
		}
		try {
			
			// Splits on '-': the reply "2.1-5.3M" gives server version "2.1" and size "5.3M". A
			// reply with no '-' throws at index 1, and the catch below shows nothing.
			final String appServerVersion = result.split("-")[0];
			final String appSize = result.split("-")[1];
			
			String appNowVersion = AppVersion.getVersionName(activity);
			Log.i("versionnow2222============>>>>", appNowVersion);
			// Plain string inequality counts as an update, so a server version lower than the
			// installed one also prompts.
			if (!appServerVersion.equals(appNowVersion)) {

				// If the popup is already showing, this reply only closes it and marks it hidden
				// instead of stacking a second one.
				if(activity.exitPopupState == HomePagesActivity.EXIT_DIALOG_DISPLAYED && activity.exitPopup.isShowing()){
					activity.exitPopupState = HomePagesActivity.EXIT_DIALOG_HIDE;
					activity.exitPopup.dismiss();
				}else{
					activity.exitDialogView = activity.getLayoutInflater().inflate(R.layout.update_app_dialog, null);
					activity.statusView = (TextView) activity.exitDialogView.findViewById(R.id.update_app_title);
					activity.statusView.setText("已有新版本，确认要升级吗？(版本号:"+appServerVersion+",大小:"+appSize+")");
					
					activity.exitDialogView.findViewById(R.id.update_app_sure).setOnClickListener(new LatestUpdateSureClickListener(this));
					activity.exitDialogView.findViewById(R.id.update_app_cancel).setOnClickListener(new LatestUpdateCancelClickListener(this));
					activity.exitDialogView.findViewById(R.id.update_app_layout).setOnClickListener(new LatestUpdateLayoutClickListener(this));
					
					// Full-screen popup over a translucent dark background. It is focusable and
					// outside-touchable so it receives touches and can be dismissed.
					activity.exitPopup = new PopupWindow(activity.exitDialogView);
					activity.exitPopup.setWidth(LayoutParams.FILL_PARENT);
					activity.exitPopup.setHeight(LayoutParams.FILL_PARENT);
					activity.exitPopup.setFocusable(true);
					activity.exitPopup.update();
					activity.exitPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
					activity.exitPopup.setTouchable(true);
					activity.exitPopup.setOutsideTouchable(true);
					final ColorDrawable dw = new ColorDrawable(0xb0000000);
					activity.exitPopup.setBackgroundDrawable(dw);
					activity.exitPopup.setAnimationStyle(R.style.popwin_anim_style);
					activity.exitPopup.showAtLocation(activity.exitDialogView, Gravity.CENTER, 0,(activity.exitDialogView.getHeight()) / 2);
					
					// A touch released on the root view outside the buttons closes the popup.
					activity.exitDialogView.setOnTouchListener(new LatestUpdateTouchListener(this));
					
					// Recorded so that a later reply while the popup is up closes it rather than
					// reopening it.
					activity.exitPopupState = HomePagesActivity.EXIT_DIALOG_DISPLAYED;

				}
			} else {
				activity.showToast("当前已是最新版本");
			}
		} catch (Exception ex) {
			// Failures are only printed; the user sees no message.
			ex.printStackTrace();
		}
	}

	@Override
	public void onSecondaryResult(String result) {
	}
}
