/*
 * A click handler with an empty body, so clicks on a view that uses it trigger no action.
 */
package com.evvetec.activity;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final HomePagesActivity activity;

	EmptyClickListener(HomePagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	}
}
