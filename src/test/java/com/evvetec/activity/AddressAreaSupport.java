/*
 * Test helpers shared by the address, city and map tests. start must run before any activity is
 * built: it resets the server, fixes the device position, writes the userid and password
 * preferences used at login, and empties LocationProvider's location. click and marker then act on
 * whatever activity or map the test has built.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.evvetec.TestSupport;
import com.evvetec.bean.Location;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.LocationProvider;

import org.robolectric.RuntimeEnvironment;

/** Shared by the address-area tests: a fresh server, the device's position, the login, and clicks by a view's text. */
final class AddressAreaSupport {

    private AddressAreaSupport() {
    }

    /** Resets the stand-in server, puts the device at (lat, lng), and clears the stored location and login. */
    static LocationProvider start(double lat, double lng, String userid) {
        TestSupport.server();
        TestSupport.locateAt(lat, lng);
        Context app = RuntimeEnvironment.getApplication();
        // Drains the main-looper tasks queued by the setup above before the login preferences and
        // the provider are set.
        shadowOf(Looper.getMainLooper()).idle();
        CommonUtil.savePref(app, "userid", userid);
        CommonUtil.savePref(app, "password", "abc123");
        LocationProvider provider = LocationProvider.getInstance(app);
        // An empty Location replaces whatever an earlier test left in the shared provider, and
        // stopLocating halts any locating it has running.
        provider.setLocation(new Location());
        provider.stopLocating();
        return provider;
    }

    /** Clicks the shown view whose text is the given one, as a user would. */
    static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        // Idling the main looper lets the work the click posted, such as dialogs and list updates,
        // run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first match in child order. Only views that are shown
     * count, so hidden views with the same text are skipped; null means no visible match.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown marker whose title starts with the name (a POI result). */
    static Marker marker(BaiduMap map, String name) {
        for (Overlay o : map.overlays) {
            // A title matches only if it begins with the name followed by '#', so a name that is
            // merely a prefix of a longer POI name does not match; hidden markers are skipped.
            if (o instanceof Marker && ((Marker) o).isVisible() && ((Marker) o).getTitle() != null && ((Marker) o).getTitle().startsWith(name + "#")) {
                return (Marker) o;
            }
        }
        return null;
    }
}
