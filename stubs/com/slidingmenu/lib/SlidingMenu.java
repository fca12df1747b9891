/*
 * Stand-in for the SlidingMenu library's SlidingMenu, which cannot be had here. Written from the
 * calls of this project: a frame holding the behind (menu) view under the content view. While the
 * menu shows, the content is moved right so that all but the behind offset of the menu is
 * uncovered, with the shadow drawn at the content's left edge. d() tells whether the menu shows.
 */
package com.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int TOUCHMODE_MARGIN = 0;
	private View content;
	private View behind;
	private Drawable shadow;
	private int shadowWidth;
	private int behindOffset;
	private boolean showing;

	public SlidingMenu(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	public void setContent(View view) {
		if (content != null) {
			removeView(content);
		}
		content = view;
		addView(view);
	}

	public void setMenu(View view) {
		if (behind != null) {
			removeView(behind);
		}
		behind = view;
		view.setVisibility(showing ? VISIBLE : GONE);
		addView(view, 0);
	}

	public void setShadowWidth(int width) {
		shadowWidth = width;
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
	}

	public void setBehindOffset(int offset) {
		behindOffset = offset;
	}

	/** The menu appears at once, without a slide, so there is nothing to fade. */
	public void setFadeDegree(float degree) {
	}

	/** Opening by a swipe is not modelled: the menu button and the back key toggle it. */
	public void setTouchModeAbove(int mode) {
	}

	/** Whether the menu shows. */
	public boolean d() {
		return showing;
	}

	/** Shows the menu when hidden, hides it when shown. */
	public void toggle() {
		// Jumps straight to the open or closed position, unlike the library's toggle(), which
		// animates the slide.
		showing = !showing;
		if (behind != null) {
			behind.setVisibility(showing ? VISIBLE : GONE);
		}
		if (content != null) {
			content.setTranslationX(showing ? Math.max(0, getWidth() - behindOffset) : 0);
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (showing && shadow != null && content != null) {
			int left = (int) content.getTranslationX();
			shadow.setBounds(left - shadowWidth, 0, left, getHeight());
			shadow.draw(canvas);
		}
	}
}
