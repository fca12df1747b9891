/*
 * One tick of a countdown clock, reposted every second while the clock is not detached. It
 * compares the clock's advancing baseTime with startTime and endTime and shows one of three
 * states, each with its own background: a countdown to the start, a countdown to the end, or an
 * ended label.
 */
package com.evvetec.util;

import android.graphics.Color;
import android.os.SystemClock;

final class ClockTicker implements Runnable {
	final CustomDigitalClock clock;
	ClockTicker(CustomDigitalClock clock) {
		this.clock = clock;
	}
	@Override
	public final void run() {
	
		clock.invalidate();
		if (!clock.detached) {
			if ((clock.baseTime / 1000) == (clock.endTime / 1000) - 300) {
                ClockCallback callback = clock.clockListener;
            }
			
			if (clock.startTime > clock.baseTime) {//未开始
				CustomDigitalClock.lastSyncTime = (clock.startTime - clock.baseTime)/1000;
				clock.setText("即将开始                         "+CustomDigitalClock.formatDuration(CustomDigitalClock.lastSyncTime));
				clock.setBackgroundColor(Color.parseColor("#AEEEEE"));
			} else if ( clock.startTime <= clock.baseTime && clock.endTime > clock.baseTime && clock.tickInterval > 0) {//进行中
				CustomDigitalClock.referenceTime = (clock.endTime - clock.baseTime )/ 1000;
				clock.setText("进行中                              " + CustomDigitalClock.formatDuration(CustomDigitalClock.referenceTime));
				clock.setBackgroundColor(Color.parseColor("#FFEC8B"));
			} else if (clock.endTime < clock.baseTime || clock.tickInterval <= 0) {//已结束
				clock.setText("抢购结束");
				clock.setBackgroundColor(Color.parseColor("#C4C4C4"));
			}
			clock.invalidate();
			
			long time = SystemClock.uptimeMillis();
            // This aligns the repost to the next whole second of uptime and advances baseTime by
            // the same delay, e.g. uptime 12345 ms gives next 13000 and adds 655 to baseTime.
            long next = time + (1000 - time % 1000);
            clock.baseTime += (1000 - time % 1000);
            clock.handler.postAtTime(clock.ticker, next);
		}
	}
}
