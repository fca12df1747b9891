/*
 * Static helpers for the tests. server resets the test server, the shared HttpSession cookies and
 * the cart singleton. locateAt sets the shadow LocationManager's last GPS fix. waitFor pumps the
 * main looper so that AsyncTask results reach their listeners.
 */
package com.evvetec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.evvetec.http.HttpSession;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Shared by the tests: the in-process stand-in server, and waiting for replies on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the stand-in server once and points the app's HTTP traffic at it, then resets it (every area's state
     * seeded again, no sessions) and clears the app's cookies, so a test sees nothing of an earlier one. Also drops
     * the cart singleton, which would keep an earlier test's application Context (and so its preferences). First it
     * lets the requests an earlier test left running end, since one of them may log in again with that test's user.
     */
    public static StubServer server() {
        try {
            CountDownLatch drained = new CountDownLatch(1);
            // AsyncTask.execute queues on SERIAL_EXECUTOR, which runs one task at a time in order,
            // so this countDown runs only after every task queued before it has finished.
            AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
            assertTrue("earlier requests still running", drained.await(30, TimeUnit.SECONDS));
            java.lang.reflect.Field cart = com.evvetec.util.ShopcartUtil.class.getDeclaredField("instance");
            cart.setAccessible(true);
            cart.set(null, null);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        StubServer server = StubServer.start();
        server.reset();
        // HttpRequester builds its Cookie header from this store, so after clearing, no request of
        // this test carries an earlier session.
        HttpSession.getInstance().getCookieStore().clear();
        return server;
    }

    /** Puts the device's last known GPS fix at (lat, lng). */
    public static void locateAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Idles the main looper until the condition holds (replies of AsyncTasks arrive there); fails after 15 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                // A failed assert throws AssertionError, which is not an Exception, so the catch
                // below lets it through unchanged.
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                // Idling runs what is queued on the main looper, such as onPostExecute callbacks.
                // The sleep gives background threads time before the next check.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception thrown by the condition itself ends the wait as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
