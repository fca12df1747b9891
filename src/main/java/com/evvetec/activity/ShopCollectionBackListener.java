/*
 * Back-button handler for the shop collection screen: a click just finishes the activity.
 */
package com.evvetec.activity;

import android.view.View;

final class ShopCollectionBackListener implements View.OnClickListener {
	final ShopCollectionActivity activity;

	ShopCollectionBackListener(ShopCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
