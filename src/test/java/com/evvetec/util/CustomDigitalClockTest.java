/*
 * Checks the text CustomDigitalClock shows for a given now, start, end and remaining count. Before
 * the start it counts down to the start, while running it counts down to the end, and it shows a
 * fixed ended label once the end has passed or nothing remains. show() attaches a fresh clock
 * before calling setTimes, and it collapses runs of spaces so layout spacing does not matter.
 */
package com.evvetec.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomDigitalClockTest {

    String show(long now, long start, long end, int remain) {
        CustomDigitalClock clock = new CustomDigitalClock(RuntimeEnvironment.getApplication(), null);
        clock.onAttachedToWindow();
        clock.setTimes(now, start, end, remain);
        return clock.getText().toString().replaceAll(" +", " ");
    }

    @Test
    public void countsDownToStartThenToEndUntilSoldOutOrOver() {
        long now = 1_000_000_000L;
        // The start is 3,605,000 ms ahead, which is 1 h 0 min 5 s, hence 01:00:05.
        assertEquals("即将开始 01:00:05", show(now, now + 3_605_000, now + 7_200_000, 5));
        assertEquals("进行中 00:00:59", show(now, now - 1000, now + 59_000, 5));
        // A remaining count of zero ends the sale even before its end time.
        assertEquals("抢购结束", show(now, now - 1000, now + 59_000, 0));
        assertEquals("抢购结束", show(now, now - 9000, now - 1000, 5));
    }
}
