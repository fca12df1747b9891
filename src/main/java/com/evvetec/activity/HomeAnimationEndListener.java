package com.evvetec.activity;

import android.view.View;
import android.view.animation.Animation;

final class HomeAnimationEndListener implements Animation.AnimationListener {
	final HomeActivity activity;

	HomeAnimationEndListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.guideView.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
