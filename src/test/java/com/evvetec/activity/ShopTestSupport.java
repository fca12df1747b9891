/*
 * Helpers shared by the shop, cart and order tests. start reseeds the server, can log in a fixed
 * user through saved preferences, and fixes the device location before any screen opens. pull
 * calls a pull-to-refresh view's listener directly through reflection, answer runs a click and
 * waits for either a toast or a started activity, and run advances the main looper's clock. The
 * two TabHost shadows declare nothing, so the real widget code runs when tests use them.
 */
package com.evvetec.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evvetec.TestSupport;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.LocationProvider;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/** Shared set-up of the shop area's tests: a fresh stand-in server, no session, an empty cart, a position. */
final class ShopTestSupport {

    private ShopTestSupport() {
    }

    /** Lets TabHost run its own code: Robolectric's stock shadow keeps tabs aside and adds no indicator views. */
    @Implements(android.widget.TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /** Lets TabSpec run its own code too (see RealTabHost). */
    @Implements(android.widget.TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Seeds the server again and locates the device at 南大街 (Nantong, city 3206); logs in user 13800000001 when asked. */
    static Context start(boolean loggedIn) {
        // Reseeding comes first, so each test starts from the same server data no matter what an
        // earlier test ordered or deleted.
        TestSupport.server();
        Context context = RuntimeEnvironment.getApplication();
        // Login state exists only as the saved user id and password preferences; when loggedIn is
        // false, they are left as they are.
        if (loggedIn) {
            CommonUtil.savePref(context, "userid", "13800000001");
            CommonUtil.savePref(context, "password", "abc123");
        }
        TestSupport.locateAt(32.0305, 120.8645);
        LocationProvider provider = LocationProvider.getInstance(context);
        provider.startLocating();
        // Location is delivered asynchronously, so the wait ends only once the provider reports
        // the latitude set just above.
        TestSupport.waitFor(() -> provider.getLocation().getLat() == 32.0305);
        return context;
    }

    /**
     * A finished pull on a pull-to-refresh view: its listener hears it as the gesture would make it heard, and
     * only when the view's mode lets that end pull (a drag cannot be made here).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void pull(PullToRefreshBase view, boolean fromStart) {
        PullToRefreshBase.Mode mode = view.getMode();
        // fromStart picks the header end and false picks the footer end; if the current mode does
        // not show that end's loading layout, the call returns without touching the listener.
        if (!(fromStart ? mode.showHeaderLoadingLayout() : mode.showFooterLoadingLayout())) {
            return;
        }
        try {
            // These are the library's private listener fields, read by name; if either name is
            // missing, the catch below turns the failure into a test failure.
            java.lang.reflect.Field one = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
            java.lang.reflect.Field two = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            one.setAccessible(true);
            two.setAccessible(true);
            // A single-direction listener takes precedence; only when it is null is the two-way
            // listener asked, for a pull down or a pull up according to fromStart.
            if (one.get(view) != null) {
                ((PullToRefreshBase.OnRefreshListener) one.get(view)).onRefresh(view);
            } else if (fromStart) {
                ((PullToRefreshBase.OnRefreshListener2) two.get(view)).onPullDownToRefresh(view);
            } else {
                ((PullToRefreshBase.OnRefreshListener2) two.get(view)).onPullUpToRefresh(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes the click and waits for the answer: the toast shown, or null when another screen opened instead. */
    static String answer(android.app.Activity activity, Runnable click) {
        ShadowToast.reset();
        // Empties the queue of started intents, so the peek below can only see an activity started
        // by this click.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        click.run();
        // The wait ends on whichever answer comes first; a started screen leaves the toast text
        // null, and that null is returned.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets view animations and delayed messages run for the given time. */
    static void run(long millis) {
        // Moves the paused main looper's clock forward, so messages posted with delays up to
        // millis are delivered in order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
