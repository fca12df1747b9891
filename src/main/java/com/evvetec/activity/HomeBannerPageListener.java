package com.evvetec.activity;

import android.support.v4.view.bk;

final class HomeBannerPageListener implements bk {
	final HomeActivity activity;

	HomeBannerPageListener(HomeActivity activity) {
		this.activity = activity;
	}

	// Scroll state changed
	@Override
	public final void b(int state) {
	}

	// Page selected
	@Override
	public final void a(int page) {
		activity.indicator.setSeletion(page);
	}
}
