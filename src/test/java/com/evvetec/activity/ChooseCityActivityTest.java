/*
 * Tests ChooseCityActivity in its two roles. Opened alone, a tapped city is saved as the cityid
 * preference and its location lists open, and the map reached from there shows that city. Opened
 * with lastActivity set to addAddress, the tap stores cityid_return and finishes, and an already
 * open map redraws for the new city and its service area. choose builds the activity and waits for
 * its three-city list.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {

    private static ChooseCityActivity choose(String lastActivity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCityActivity.class).putExtra("lastActivity", lastActivity);
        ChooseCityActivity cities = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
        ListView list = cities.findViewById(R.id.choose_city_list);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // The item clicks below use positions 1 and 2, which are only in range because the server
        // lists three cities.
        assertEquals(3, list.getAdapter().getCount());
        return cities;
    }

    @Test
    public void aTappedCityIsSavedAndItsLocationListsShown() {
        // An empty userid means no user is logged in for this test.
        AddressAreaSupport.start(32.0306, 120.8641, "");
        ChooseCityActivity cities = choose(null);
        ((ListView) cities.findViewById(R.id.choose_city_list)).performItemClick(null, 1, 1);
        assertEquals("3212", CommonUtil.getPref(cities, "cityid"));
        Intent next = shadowOf(cities).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3212", next.getStringExtra("cityid"));
        LocationActivity lists = Robolectric.buildActivity(LocationActivity.class, next).setup().get();
        AddressAreaSupport.click(lists, "使用地图定位");
        LocationMapActivity map = Robolectric.buildActivity(LocationMapActivity.class, shadowOf(lists).getNextStartedActivity()).setup().get();
        // The map reads the saved city and updates its label asynchronously, hence the wait.
        TestSupport.waitFor(() -> "靖江V".equals(((TextView) map.findViewById(R.id.commonCity)).getText().toString()));
    }

    @Test
    public void fromAnAddressFormsMapTheMapRedrawsForTheCity() {
        AddressAreaSupport.start(32.0306, 120.8641, "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationMapActivity.class)
                .putExtra("lastActivity", "addAddress").putExtra("cityid", "3206");
        // The map is built before the city list, so it is already open when the choice is made and
        // must pick up the change without being rebuilt.
        LocationMapActivity map = Robolectric.buildActivity(LocationMapActivity.class, intent).setup().get();
        ChooseCityActivity cities = choose("addAddress");
        ((ListView) cities.findViewById(R.id.choose_city_list)).performItemClick(null, 2, 2);
        TestSupport.waitFor(() -> "扬州V".equals(((TextView) map.findViewById(R.id.commonCity)).getText().toString()));
        assertTrue(cities.isFinishing());
        assertEquals("3210", CommonUtil.getPref(cities, "cityid_return"));
        // A point inside the new city's area is now accepted, showing that the service area
        // followed the city change.
        assertTrue(map.isInServiceArea(new com.baidu.mapapi.model.LatLng(32.396, 119.445)));
    }
}
