/*
 * Copy button of the invite popup: puts the invite link on the clipboard, reports the invite
 * through HomePagesActivity.reportInvite and closes the popup.
 */
package com.evvetec.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;

final class InviteCopyClickListener implements android.view.View.OnClickListener {

	final InviteDialogCallback	parent;

	InviteCopyClickListener(InviteDialogCallback parent) {
		this.parent = parent;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// The legacy clipboard API is used before Honeycomb
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager cmb = (ClipboardManager) parent.activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(parent.activity.inviteUrl);
		} else {
			android.content.ClipboardManager cmb = (android.content.ClipboardManager) parent.activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// On newer systems the link goes onto the clipboard as a URI clip rather than as plain
			// text.
			Uri uri = Uri.parse(parent.activity.inviteUrl);
			cmb.setPrimaryClip(ClipData.newUri(
					parent.activity.getContentResolver(), "易点ME邀请好友", uri));
		}
		HomePagesActivity.reportInvite(parent.activity, "");
		parent.activity.exitPopup.dismiss();

	}
}
