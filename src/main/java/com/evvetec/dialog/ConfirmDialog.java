/*
 * Wraps an AlertDialog whose two buttons and whose cancel all report to this object. This turns
 * the user's answer into an ActionListener call.
 */
package com.evvetec.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.edmandroid.activity.R;
import com.evvetec.callback.ActionListener;

/** Asks sure or cancel; sure answers onSuccess, cancel and the back key answer onFailure. */
public class ConfirmDialog extends AlertDialog implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	private final ActionListener listener;

	public ConfirmDialog(Context context, String title, String message, ActionListener listener) {
		super(context);
		this.listener = listener;
		setTitle(title);
		setMessage(message);
		setButton(BUTTON_POSITIVE, context.getString(R.string.dialog_sure), this);
		setButton(BUTTON_NEGATIVE, context.getString(R.string.dialog_cancel), this);
		setOnCancelListener(this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button other than the positive one, here only the negative, counts as a refusal.
		if (which == BUTTON_POSITIVE) {
			listener.onSuccess();
		} else {
			listener.onFailure();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		listener.onFailure();
	}
}
