/*
 * Checks LocationActivity after AddressAreaSupport.start sets a device position and a stored user
 * id, where an empty id means logged out. The near and common lists fill, and picking a common row
 * stores it as the provider's location and the cityid preference, then returns to the home screen
 * with FLAG_ACTIVITY_CLEAR_TOP. The map button passes whether the user is logged in.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.bean.Location;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.LocationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Test
    public void aCommonAddressRowBecomesTheLocationAndHomeShowsIt() {
        LocationProvider provider = AddressAreaSupport.start(32.0306, 120.8641, "13800000001");
        Location near = new Location();
        near.setStreet("濠南路3号");
        near.setCityid("3206");
        // The saved near address is the single row expected in the near list.
        provider.saveNearUseAddress(near);
        LocationActivity list = Robolectric.buildActivity(LocationActivity.class).setup().get();
        ListView common = list.findViewById(R.id.commonUseList);
        TestSupport.waitFor(() -> common.getAdapter() != null);
        assertEquals(1, ((ListView) list.findViewById(R.id.nearUserList)).getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.commonUse).getVisibility());
        // Two common rows are expected for this user; picking position 1 below yields the street
        // and latitude asserted after the click.
        assertEquals(2, common.getAdapter().getCount());

        common.performItemClick(null, 1, 1);
        Intent home = shadowOf(list).getNextStartedActivity();
        assertEquals(HomePagesActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("啬园路9号", provider.getLocation().getStreet());
        assertEquals(32.0086, provider.getLocation().getLat(), 0);
        assertEquals("3206", CommonUtil.getPref(list, "cityid"));
        // The home screen built from the returned intent shows the street now held by the
        // provider.
        HomePagesActivity shown = Robolectric.buildActivity(HomePagesActivity.class, home).setup().get();
        assertEquals("啬园路9号", shown.locationView.getText().toString());

        // logged in: the map offers the common addresses
        AddressAreaSupport.click(list, "使用地图定位");
        assertTrue(shadowOf(list).getNextStartedActivity().getBooleanExtra("islogin", false));
    }

    @Test
    public void withoutALoginTheCommonListIsHidden() {
        AddressAreaSupport.start(32.0306, 120.8641, "");
        LocationActivity list = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // The common section is hidden asynchronously, so its GONE state is waited for rather than
        // asserted at once.
        TestSupport.waitFor(() -> list.findViewById(R.id.commonUse).getVisibility() == View.GONE);
        AddressAreaSupport.click(list, "使用地图定位");
        assertFalse(shadowOf(list).getNextStartedActivity().getBooleanExtra("islogin", true));
    }
}
