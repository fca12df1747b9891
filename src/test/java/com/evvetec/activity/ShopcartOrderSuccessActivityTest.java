/*
 * Robolectric tests of the order success screen's return button. Its label counts down once per
 * second from 5; when the count ends, the screen starts the home screen with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes itself, and a click does the same at once. wentHome checks
 * the started intent and the finishing state.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopcartOrderSuccessActivityTest {

    /**
     * Masking the flags isolates the CLEAR_TOP bit, so other flags on the intent do not affect the
     * check.
     */
    static void wentHome(ShopcartOrderSuccessActivity activity) {
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePagesActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countsDownAndReturnsHome() {
        ShopcartOrderSuccessActivity activity = Robolectric.buildActivity(ShopcartOrderSuccessActivity.class).setup().get();
        assertEquals("返回首页(5)", activity.returnButton.getText().toString());
        // The countdown runs on delayed main-looper messages, so moving the clock 1000 ms changes
        // the label from 5 to 4.
        ShopTestSupport.run(1000);
        assertEquals("返回首页(4)", activity.returnButton.getText().toString());
        // After a further 3100 ms (4100 ms in all), the label reads 1 and home has not yet been
        // started.
        ShopTestSupport.run(3100);
        assertEquals("返回首页(1)", activity.returnButton.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // At 5100 ms the count is over and home is started.
        ShopTestSupport.run(1000);
        wentHome(activity);
    }

    @Test
    public void theButtonReturnsHomeAtOnce() {
        ShopcartOrderSuccessActivity activity = Robolectric.buildActivity(ShopcartOrderSuccessActivity.class).setup().get();
        activity.returnButton.performClick();
        wentHome(activity);
        // Once the button has sent the user home, 6000 more ms of countdown messages start nothing
        // further.
        ShopTestSupport.run(6000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
