package com.evvetec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Shared by the tests: the in-process stand-in server, and waiting for replies on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the stand-in server once and points the app's HTTP traffic at it. Also drops the cart singleton,
     * which would keep an earlier test's application Context (and so its preferences).
     */
    public static StubServer server() {
        try {
            java.lang.reflect.Field cart = com.evvetec.util.ShopcartUtil.class.getDeclaredField("instance");
            cart.setAccessible(true);
            cart.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return StubServer.start();
    }

    /** Idles the main looper until the condition holds (replies of AsyncTasks arrive there); fails after 15 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
