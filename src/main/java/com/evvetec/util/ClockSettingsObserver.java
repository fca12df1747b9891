/*
 * Makes the clock rebuild its time format on every change it is told of; the Handler delivers
 * those calls on the creating thread's looper.
 */
package com.evvetec.util;

import android.database.ContentObserver;
import android.os.Handler;

final class ClockSettingsObserver extends ContentObserver {
	final CustomDigitalClock clock;
	public ClockSettingsObserver(CustomDigitalClock clock) {
		super(new Handler());
		this.clock = clock;
	}

	@Override
	public final void onChange(boolean selfChange) {
		clock.updateTimeFormat();
	}
}
