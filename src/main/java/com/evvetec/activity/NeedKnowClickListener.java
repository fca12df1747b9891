/*
 * Click handler that opens NeedknowActivity from BuyintimeActivity with a plain intent, so the
 * calling activity stays on the back stack.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.view.View;

final class NeedKnowClickListener implements View.OnClickListener {
	final BuyintimeActivity activity;

	NeedKnowClickListener(BuyintimeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, NeedknowActivity.class);
		activity.startActivity(intent);
	}
}
