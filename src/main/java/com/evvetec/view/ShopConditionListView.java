/*
 * Slides in and out with 250 ms TranslateAnimations measured in its own height. Only the closing
 * slide reports to this class, which hides the view at the end and hands each event on to the
 * listener stored by closeWithListener.
 */
package com.evvetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * Drop-down panel holding the filter list: slides down to show, slides up to hide and is GONE
 * afterwards. A listener given to closeWithListener hears the end of the closing slide.
 */
public class ShopConditionListView extends LinearLayout implements AnimationListener {
	private AnimationListener closeListener;

	public ShopConditionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private static Animation slide(float fromY, float toY) {
		int self = Animation.RELATIVE_TO_SELF;
		Animation slide = new TranslateAnimation(self, 0, self, 0, self, fromY, self, toY);
		slide.setDuration(250);
		return slide;
	}

	public void show() {
		closeListener = null;
		setVisibility(VISIBLE);
		startAnimation(slide(-1, 0));
	}

	public void hide() {
		closeWithListener(null);
	}

	public void closeWithListener(AnimationListener listener) {
		closeListener = listener;
		if (getVisibility() != VISIBLE) {
			// When already hidden no slide runs: the listener is told at once, inside this call,
			// with a null Animation.
			onAnimationEnd(null);
			return;
		}
		Animation close = slide(0, -1);
		close.setAnimationListener(this);
		startAnimation(close);
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (closeListener != null) {
			closeListener.onAnimationStart(animation);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The slide does not leave the view moved, so without GONE the panel would reappear in
		// place.
		setVisibility(GONE);
		AnimationListener listener = closeListener;
		// The field is cleared before the call, so a listener that opens or closes the panel again
		// keeps any listener it sets.
		closeListener = null;
		if (listener != null) {
			listener.onAnimationEnd(animation);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
