/*
 * Closes the home activity's exit popup on click; exitPopup must already exist when the click
 * arrives.
 */
package com.evvetec.activity;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {
	final HomePagesActivity activity;

	DismissPopupClickListener(HomePagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.exitPopup.dismiss();
	}
}
