/*
 * Builds an AlertDialog from a title and a message.
 */
package com.evvetec.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.edmandroid.activity.R;

/** A notice with one sure button that closes it. */
public class MessageDialog extends AlertDialog {

	public MessageDialog(Context context, String title, String message) {
		super(context);
		setTitle(title);
		setMessage(message);
		// The cast picks the listener overload, because a bare null would also match the Message
		// form of setButton. With no listener, the button only closes the dialog.
		setButton(BUTTON_POSITIVE, context.getString(R.string.dialog_sure), (DialogInterface.OnClickListener) null);
	}
}
