/*
 * Builds and shows the invite-friends popup when the server returns the user id, and closes it
 * instead if it is already showing. The popup view, its link text, the PopupWindow and the shown
 * state all live on HomePagesActivity. The copy, cancel, layout and touch listeners created here
 * reach them through this object.
 */
package com.evvetec.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.callback.HttpRequestListener;

final class InviteDialogCallback implements HttpRequestListener {

	final HomePagesActivity activity;

	InviteDialogCallback(HomePagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError() {

	}

	@Override
	public void onResult(String buserid) {
		// A second result while the popup is open closes it instead of reopening
		if (activity.exitPopupState == HomePagesActivity.EXIT_DIALOG_DISPLAYED && activity.exitPopup.isShowing()) {
			activity.exitPopupState = HomePagesActivity.EXIT_DIALOG_HIDE;
			activity.exitPopup.dismiss();
		} else {
			// Each show inflates a new view and creates a new PopupWindow, so nothing from an
			// earlier popup is reused.
			activity.exitDialogView = activity.getLayoutInflater().inflate(
					R.layout.invite_friends_dialog, null);
			activity.hintView = (TextView) activity.exitDialogView
					.findViewById(R.id.invite_friends_url);
			// The link carries the user id as a query parameter only for a real id; null or
			// notlogin yields the link without it.
			if (buserid != null && !"notlogin".equals(buserid)) {
				activity.inviteUrl = "http://www.invite.example/yqregist.html?buserid=" + buserid;
			} else {
				activity.inviteUrl = "http://www.invite.example/yqregist.html";
			}
			activity.hintView.setText(activity.inviteUrl);
			activity.exitDialogView.findViewById(R.id.invite_friends_copy)
					.setOnClickListener(new InviteCopyClickListener(this));
			activity.exitDialogView.findViewById(R.id.invite_friends_cancle)
					.setOnClickListener(new InviteCancelClickListener(this));
			activity.exitDialogView.findViewById(R.id.invite_friends_layout)
					.setOnClickListener(new InviteLayoutClickListener(this));
			activity.exitPopup = new PopupWindow(activity.exitDialogView);
			activity.exitPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			activity.exitPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			activity.exitPopup.setFocusable(true);
			activity.exitPopup.update();
			activity.exitPopup
					.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			activity.exitPopup.setTouchable(true);
			activity.exitPopup.setOutsideTouchable(true);
			// A translucent black backdrop fills the full-screen popup behind the dialog.
			ColorDrawable cd = new ColorDrawable(0xB0000000);
			activity.exitPopup.setBackgroundDrawable(cd);
			activity.exitPopup.setAnimationStyle(R.style.popwin_anim_style);
			activity.exitPopup.showAtLocation(activity.exitDialogView,
					Gravity.CENTER, 0, activity.exitDialogView.getHeight() / 2);
			// Taps that reach the root view outside the inner layout dismiss the popup through
			// InvitePopupTouchListener.
			activity.exitDialogView
					.setOnTouchListener(new InvitePopupTouchListener(this));
			activity.exitPopupState = HomePagesActivity.EXIT_DIALOG_DISPLAYED;
		}
	}

	@Override
	public void onSecondaryResult(String result) {

	}
}
