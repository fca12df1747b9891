/*
 * Stand-in for the SlidingMenu library's SlidingFragmentActivity, which cannot be had here.
 * Written from the calls of this project: a support FragmentActivity whose window holds a
 * SlidingMenu with the content view and the behind (menu) view, both inflated with this activity,
 * so findViewById and android:onClick reach the views of both. g() toggles the menu.
 */
package com.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
		super.setContentView(slidingMenu);
	}

	/**
	 * Calling this is optional here, while the library's activity throws IllegalStateException
	 * after onCreate when no behind view was set.
	 */
	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/** Toggles the menu. */
	public void g() {
		slidingMenu.toggle();
	}
}
