/*
 * A ProgressDialog whose message is set at construction and can be replaced later through
 * setLoadText, even while it is showing.
 */
package com.evvetec.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** Modal spinner with a line of text, shown while a request or a locating runs. */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context, String text) {
		super(context);
		setMessage(text);
	}

	public void setLoadText(String text) {
		setMessage(text);
	}
}
