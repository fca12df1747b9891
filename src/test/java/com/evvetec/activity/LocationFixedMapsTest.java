/*
 * Drives the fixed-area map screens from start to result. Each test sets a device position, waits
 * for the locating dialog to close, checks the city label and the geocoded street placed in the
 * search box, then picks a place by search, marker tap or long press and confirms. The
 * lastActivity extra chooses the result: add-address callers get code 11 with the addAddress keys,
 * and update-address callers get code 12 with the updateAddress keys. The first test also passes
 * the result back into the form.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The three maps with fixed service areas: Jingjiang/Nantong, Yangzhou/Jingjiang/Nantong, and Yangzhou only. */
@RunWith(RobolectricTestRunner.class)
public class LocationFixedMapsTest {

    /**
     * Reads a label from either a map screen or the form; the id must name a TextView, or the cast
     * fails.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void jingjiangMapFromTheAddFormLocatesSearchesAndFillsTheForm() {
        AddressAreaSupport.start(32.014, 120.277, "13800000001");
        // The form is expected to show this stored value in add_cityid once the map's result
        // arrives.
        CommonUtil.savePref(RuntimeEnvironment.getApplication(), "cityid_return", "3212");
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // The map is built from the intent the form actually started, so the test follows the map
        // screen the form chose.
        AddressAreaSupport.click(form, "地图定位");
        Intent start = shadowOf(form).getNextStartedActivity();
        LocationJingJiangMapActivity map = Robolectric.buildActivity(LocationJingJiangMapActivity.class, start).setup().get();
        TestSupport.waitFor(() -> !map.locateDialog.isShowing());
        assertEquals("靖江V", text(map, R.id.commonCity));
        assertEquals("江平路1号", map.searchText.getText().toString());

        map.searchText.setText("公园");
        TestSupport.waitFor(() -> map.searchText.getAdapter() != null);
        assertEquals(2, map.searchText.getAdapter().getCount());
        // Tapping a search result's marker selects that place; confirm then finishes with code 11.
        map.baiduMap.markerClickListener.onMarkerClick(AddressAreaSupport.marker(map.baiduMap, "牧城公园"));
        AddressAreaSupport.click(map, "确定");
        TestSupport.waitFor(map::isFinishing);
        assertEquals(11, shadowOf(map).getResultCode());
        // Robolectric does not route results between separately built activities, so the result is
        // handed to the form by hand.
        shadowOf(form).receiveResult(start, 11, shadowOf(map).getResultIntent());
        assertEquals("牧城公园", text(form, R.id.add_address_map_location_title));
        // The map point is written longitude first: "120.285,32.005" is longitude 120.285,
        // latitude 32.005.
        assertEquals("120.285,32.005", text(form, R.id.user_mappoint));
        assertEquals("3212", text(form, R.id.add_cityid));
    }

    @Test
    public void yangzhouMapGeocodesALongPressAndRefusesOutsideTheArea() {
        AddressAreaSupport.start(32.396, 119.445, "13800000001");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LocationYZMapActivity.class)
                .putExtra("lastActivity", "addAddress").putExtra("cityid", "3210");
        LocationYZMapActivity map = Robolectric.buildActivity(LocationYZMapActivity.class, start).setup().get();
        TestSupport.waitFor(() -> !map.locatingDialog.isShowing());
        assertEquals("扬州V", text(map, R.id.commonCity));
        assertEquals("东关街1号", map.searchText.getText().toString());

        // This point lies outside the service area: confirm is refused with a toast and the screen
        // stays open, with no geocoding awaited.
        map.baiduMap.mapLongClickListener.onMapLongClick(new LatLng(32.44, 119.40));
        AddressAreaSupport.click(map, "确定");
        assertEquals("地址不在我们的服务范围内，请重新定位", ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());

        // A point inside the area is geocoded into the search box before confirming, and the
        // result carries both the street and the district text.
        map.baiduMap.mapLongClickListener.onMapLongClick(new LatLng(32.3971, 119.4481));
        TestSupport.waitFor(() -> "盐阜东路10号".equals(map.searchText.getText().toString()));
        AddressAreaSupport.click(map, "确定");
        TestSupport.waitFor(map::isFinishing);
        assertEquals(11, shadowOf(map).getResultCode());
        assertEquals("盐阜东路10号", shadowOf(map).getResultIntent().getStringExtra("addAddressLocation"));
        assertEquals("江苏省扬州市广陵区", shadowOf(map).getResultIntent().getStringExtra("addAddress"));
    }

    @Test
    public void yangzhouOnlyMapSearchesAndReturnsTheChosenPlace() {
        AddressAreaSupport.start(32.396, 119.445, "13800000001");
        // updateAddress as lastActivity selects result code 12 and the updateAddress keys.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LocationYYYMapActivity.class).putExtra("lastActivity", "updateAddress");
        LocationYYYMapActivity map = Robolectric.buildActivity(LocationYYYMapActivity.class, start).setup().get();
        TestSupport.waitFor(() -> !map.locatingDialog.isShowing());
        map.searchText.setText("何园");
        TestSupport.waitFor(() -> map.searchText.getAdapter() != null);
        // The search moves dragMarker to the result, and confirm returns that point as longitude
        // then latitude.
        assertEquals(32.3925, map.dragMarker.getPosition().latitude, 0);
        AddressAreaSupport.click(map, "确定");
        TestSupport.waitFor(map::isFinishing);
        assertEquals(12, shadowOf(map).getResultCode());
        assertEquals("119.447,32.3925", shadowOf(map).getResultIntent().getStringExtra("userMappoint"));
        assertEquals("何园", shadowOf(map).getResultIntent().getStringExtra("updateAddressLocation"));
    }
}
