/*
 * Checks the general location map. open() builds it from an intent carrying cityid and waits until
 * the start-up locate has placed centerMarker and closed the locating dialog. Tests then search,
 * tap markers, long-press and drag the pin, and confirm; the extras decide where confirm goes: to
 * the home screen for activity "HomeActivity", and back as a result for lastActivity
 * "updateAddress". Points outside the area are refused both when dragged and on confirm, and a
 * location already stored in the provider replaces the start-up locate.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.util.LocationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationMapActivityTest {

    private LocationMapActivity open(Intent intent) {
        LocationMapActivity map = Robolectric.buildActivity(LocationMapActivity.class, intent).setup().get();
        // Both conditions must hold before the pin's position and the search box are read.
        TestSupport.waitFor(() -> map.centerMarker != null && !map.locatingDialog.isShowing());
        return map;
    }

    private static Intent intent(String cityid) {
        return new Intent(RuntimeEnvironment.getApplication(), LocationMapActivity.class).putExtra("cityid", cityid);
    }

    @Test
    public void searchPickAndConfirmAPlaceThenGoHome() {
        LocationProvider provider = AddressAreaSupport.start(32.0306, 120.8641, "13800000001");
        // With these extras the common-address row is shown and confirm leads to the home screen.
        LocationMapActivity map = open(intent("3206").putExtra("islogin", true).putExtra("activity", "HomeActivity"));
        assertEquals("南通V", ((TextView) map.findViewById(R.id.commonCity)).getText().toString());
        assertEquals(View.VISIBLE, map.findViewById(R.id.commonAddress).getVisibility());
        assertTrue(map.baiduMap.overlays.get(1) instanceof Polyline);
        // the start located the device and geocoded it: the pin and the box are there
        assertEquals("南大街1号", map.searchText.getText().toString());
        assertEquals(32.0306, map.centerMarker.getPosition().latitude, 0);

        // Typing a query fills the box's adapter with results, the first named in item 0, and
        // moves the pin to a result's latitude.
        map.searchText.setText("广场");
        TestSupport.waitFor(() -> map.searchText.getAdapter() != null);
        assertEquals(3, map.searchText.getAdapter().getCount());
        assertEquals("圆融广场", map.searchText.getAdapter().getItem(0));
        assertEquals(32.017, map.centerMarker.getPosition().latitude, 0);

        // A marker tap copies its title into the box and drops the adapter, so the suggestion list
        // is gone.
        map.baiduMap.markerClickListener.onMarkerClick(AddressAreaSupport.marker(map.baiduMap, "万达广场"));
        assertEquals("万达广场", map.searchText.getText().toString());
        assertNull(map.searchText.getAdapter());

        AddressAreaSupport.click(map, "确定");
        Intent home = shadowOf(map).getNextStartedActivity();
        assertEquals(HomePagesActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(map.isFinishing());
        // Confirm stores the place both as the provider's location and at the head of the near-use
        // list.
        assertEquals("万达广场", provider.getLocation().getStreet());
        assertEquals("万达广场", provider.getNearUseAddressList().get(0).getStreet());
    }

    @Test
    public void longPressAndDragAreGeocodedOnlyInsideTheAreaAndConfirmOutsideIsRefused() {
        AddressAreaSupport.start(32.0306, 120.8641, "13800000001");
        LocationMapActivity map = open(intent("3206").putExtra("lastActivity", "updateAddress"));
        // A long press inside the area is geocoded, and the street lands in the search box.
        map.baiduMap.mapLongClickListener.onMapLongClick(new LatLng(32.0087, 120.9007));
        TestSupport.waitFor(() -> "啬园路9号".equals(map.searchText.getText().toString()));

        // Dragging outside the area is refused at once with a toast, and confirm afterwards
        // neither opens the save dialog nor finishes.
        map.centerMarker.setPosition(new LatLng(32.2, 120.5));
        map.baiduMap.markerDragListener.onMarkerDragEnd(map.centerMarker);
        assertEquals("地址不在我们的服务范围内，请重新定位", ShadowToast.getTextOfLatestToast());
        AddressAreaSupport.click(map, "确定");
        assertFalse(map.isFinishing());
        assertFalse(map.saveDialog.isShowing());

        // a dragged pin inside the area is geocoded again on confirm, and the result goes back to the edit form
        map.centerMarker.setPosition(new LatLng(32.0279, 120.8691));
        map.baiduMap.markerDragListener.onMarkerDragEnd(map.centerMarker);
        TestSupport.waitFor(() -> "青年中路6号".equals(map.searchText.getText().toString()));
        AddressAreaSupport.click(map, "确定");
        TestSupport.waitFor(map::isFinishing);
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(12, shadowOf(map).getResultCode());
        // The returned point is longitude first and equals the dragged position, not the earlier
        // long-press point.
        assertEquals("120.8691,32.0279", result.getStringExtra("userMappoint"));
        assertEquals("青年中路6号", result.getStringExtra("updateAddressLocation"));
        assertEquals("江苏省南通市崇川区", result.getStringExtra("updateAddress"));
    }

    @Test
    public void autoLocateAtStartChecksTheCityTheButtonDoesNotAndAStoredPointIsKept() {
        LocationProvider provider = AddressAreaSupport.start(32.014, 120.277, "13800000001");
        // With an empty cityid the start-up locate fails its city check: the toast appears and the
        // pin is not moved to the device latitude 32.014.
        LocationMapActivity map = open(intent(""));
        assertEquals("所在地址与选择城市不符，请手动定位！", ShadowToast.getTextOfLatestToast());
        assertEquals(32.030094, map.centerMarker.getPosition().latitude, 0);
        // The locate button skips that check, so the pin moves to the device position.
        AddressAreaSupport.click(map, "定位");
        TestSupport.waitFor(() -> !map.locatingDialog.isShowing());
        assertEquals(32.014, map.centerMarker.getPosition().latitude, 0);

        // A location already stored in the provider is used instead of locating: the pin and the
        // box show it, and no locating dialog is left showing.
        provider.getLocation().setLat(32.0086);
        provider.getLocation().setLgt(120.9008);
        provider.getLocation().setStreet("啬园路9号");
        LocationMapActivity stored = open(intent("3206"));
        assertEquals(32.0086, stored.centerMarker.getPosition().latitude, 0);
        assertEquals("啬园路9号", stored.searchText.getText().toString());
        assertFalse(stored.locatingDialog.isShowing());
    }
}
