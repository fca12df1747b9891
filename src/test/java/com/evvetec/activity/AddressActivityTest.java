/*
 * Robolectric tests of the address screens: listing, setting a default, deleting, picking a saved
 * address as the current location, adding an address through the map, form validation, and
 * editing. Each test first calls AddressAreaSupport.start to reset the server, place the device
 * and log a user in. Robolectric only records started intents, so each next screen is built by
 * hand from the intent the previous one recorded. addresses, row and item read the list through
 * AddressActivity.addressAdapter and the drawn ListView. pickOnMap drives LocationMapActivity and
 * feeds its result back to the form; server answers arrive asynchronously, hence the waitFor
 * calls.
 */
package com.evvetec.activity;

import static com.evvetec.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.bean.Address;
import com.evvetec.util.LocationProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    /**
     * Builds and resumes AddressActivity with the given intent, then blocks until the adapter
     * holds exactly count addresses, so callers see the server's list loaded rather than an
     * adapter that is still empty.
     */
    private static AddressActivity addresses(Intent intent, int count) {
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.addressAdapter.getCount() == count);
        return activity;
    }

    /** A view of a drawn row of the list. */
    private static View row(AddressActivity activity, int position, int id) {
        // Runs the main looper 100 ms ahead so the ListView lays out its children after an adapter
        // change; getChildAt counts drawn children, so position matches the adapter position only
        // while the list is scrolled to its top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((ListView) activity.findViewById(R.id.address_listview_id)).getChildAt(position).findViewById(id);
    }

    private static Address item(AddressActivity activity, int position) {
        return (Address) activity.addressAdapter.getItem(position);
    }

    /** Confirms the map's pin and hands its result back to the form that started it. */
    private static void pickOnMap(android.app.Activity form, LatLng point) {
        // getNextStartedActivity consumes the intent the form recorded when its map button was
        // pressed, so later calls on the form will not return it again.
        Intent start = shadowOf(form).getNextStartedActivity();
        LocationMapActivity map = Robolectric.buildActivity(LocationMapActivity.class, start).setup().get();
        // Waits until the map has placed its centre marker and closed the locating dialog, so the
        // long click below lands after the initial locating is finished.
        TestSupport.waitFor(() -> map.centerMarker != null && !map.locatingDialog.isShowing());
        // Calls the long-click listener the activity registered on baiduMap directly with point,
        // moving the pin as a user's long press would.
        map.baiduMap.mapLongClickListener.onMapLongClick(point);
        shadowOf(Looper.getMainLooper()).idle();
        AddressAreaSupport.click(map, "确定");
        TestSupport.waitFor(map::isFinishing);
        // Delivers the map's result code and intent to the form's onActivityResult; this fills the
        // location title and city id fields that callers assert on.
        shadowOf(form).receiveResult(start, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    @Test
    public void myAddressesSetDefaultAndDeleteAfterConfirming() {
        AddressAreaSupport.start(32.0306, 120.8641, "13800000001");
        AddressActivity activity = addresses(new Intent(), 2);
        assertEquals(View.GONE, activity.findViewById(R.id.address_refreshing).getVisibility());
        // Tapping the default icon on the second row makes that address the default; the next two
        // assertions check that the first row lost its flag, so only one address is default at a
        // time.
        row(activity, 1, R.id.address_default_img).performClick();
        TestSupport.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", item(activity, 1).getIs_default());
        assertEquals("0", item(activity, 0).getIs_default());

        // The delete icon only opens a confirmation popup; nothing is removed until the popup's
        // sure button is pressed.
        row(activity, 0, R.id.addressDel).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.address_del_sure).performClick();
        TestSupport.waitFor(() -> !popup.isShowing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.addressAdapter.getCount());
        // A freshly built AddressActivity reloads from the server, which shows the deletion
        // reached the server and not only the adapter; the remaining address is the former second
        // row.
        assertEquals("啬园路9号", item(addresses(new Intent(), 1), 0).getLocation());
    }

    @Test
    public void aSavedAddressBecomesTheLocation() {
        LocationProvider provider = AddressAreaSupport.start(32.0306, 120.8641, "13800000001");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LocationMapActivity.class).putExtra("islogin", true);
        LocationMapActivity map = Robolectric.buildActivity(LocationMapActivity.class, start).setup().get();
        AddressAreaSupport.click(map, "常用地址");
        AddressActivity common = addresses(shadowOf(map).getNextStartedActivity(), 2);
        // When the list is opened from the map it is in picking mode: the add bar and each row's
        // delete icon are hidden.
        assertEquals(View.GONE, common.findViewById(R.id.add_address_linearLayout).getVisibility());
        assertEquals(View.GONE, row(common, 0, R.id.addressDel).getVisibility());
        row(common, 1, R.id.address_default_img).performClick();
        TestSupport.waitFor(() -> "1".equals(item(common, 1).getIs_default()));

        // Confirming writes the chosen address into LocationProvider and puts it first in the
        // near-use list. It then opens HomePagesActivity with the address's city id.
        AddressAreaSupport.click(common, "确定");
        TestSupport.waitFor(common::isFinishing);
        Intent home = shadowOf(common).getNextStartedActivity();
        assertEquals(HomePagesActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("3206", home.getStringExtra("cityid"));
        assertEquals("啬园路9号", provider.getLocation().getStreet());
        assertEquals(120.9008, provider.getLocation().getLgt(), 0);
        assertEquals("啬园路9号", provider.getNearUseAddressList().get(0).getStreet());
    }

    @Test
    public void addAnAddressPickedOnTheMap() {
        // a fresh install: no city chosen yet
        AddressAreaSupport.start(32.0306, 120.8641, "13800000001");
        AddressActivity list = addresses(new Intent(), 2);
        list.findViewById(R.id.add_address_linearLayout).performClick();
        // The add bar starts AddAddressActivity through a recorded intent; the wait covers the
        // asynchronous check made first, the same check that enforces the five-address limit
        // tested below.
        TestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        AddressAreaSupport.click(form, "地图定位");
        // The picked point fills both the form's location title and its city id field.
        pickOnMap(form, new LatLng(32.0087, 120.9007));
        assertEquals("啬园路9号", ((TextView) form.findViewById(R.id.add_address_map_location_title)).getText().toString());
        assertEquals("3206", ((TextView) form.findViewById(R.id.add_cityid)).getText().toString());

        type(form.getWindow().getDecorView(), R.id.add_address_edittext_name, "小明");
        type(form.getWindow().getDecorView(), R.id.add_address_edittext_phone, "13800000001");
        type(form.getWindow().getDecorView(), R.id.add_address_edittext_detail_address, "图书馆");
        // Marks the new address as default. After saving, it is shown as default and row 0, the
        // old default, is cleared.
        form.findViewById(R.id.add_address_default).performClick();
        AddressAreaSupport.click(form, "保存");
        TestSupport.waitFor(form::isFinishing);
        // The list reloads itself after the form finishes, so the new address appears as the third
        // row without rebuilding the activity.
        TestSupport.waitFor(() -> list.addressAdapter.getCount() == 3);
        assertEquals("啬园路9号", item(list, 2).getLocation());
        // The stored map point is longitude first, then latitude, joined by a comma:
        // LatLng(32.0087, 120.9007) is stored as "120.9007,32.0087".
        assertEquals("120.9007,32.0087", item(list, 2).getUser_mappoint());
        assertEquals("1", item(list, 2).getIs_default());
        assertEquals("0", item(list, 0).getIs_default());
    }

    @Test
    public void addIsRefusedAtFiveAndTheFormRefusesMissingOrBadFields() {
        AddressAreaSupport.start(32.0306, 120.8641, "13800000002");
        // This user already has five addresses on the server, which is the limit, so the add bar
        // shows a toast and starts no activity.
        AddressActivity full = addresses(new Intent(), 5);
        full.findViewById(R.id.add_address_linearLayout).performClick();
        TestSupport.waitFor(() -> "最多只能保存五个地址".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(full).getNextStartedActivity());

        // An AddAddressActivity built without an intent is enough for validation. Each step fills
        // one more field, so each save stops at the next check: name, then phone, then phone
        // format, then detail.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // Each row is name, phone, detail and the expected toast; the five-digit phone passes the
        // empty check and fails the format check.
        String[][] steps = { { "", "", "", "收货人姓名不能为空" }, { "小红", "", "", "联系电话不能为空" },
                { "小红", "12345", "", "联系电话格式错误" }, { "小红", "13800000002", "", "详细地址不能为空" } };
        for (String[] step : steps) {
            type(form.getWindow().getDecorView(), R.id.add_address_edittext_name, step[0]);
            type(form.getWindow().getDecorView(), R.id.add_address_edittext_phone, step[1]);
            type(form.getWindow().getDecorView(), R.id.add_address_edittext_detail_address, step[2]);
            AddressAreaSupport.click(form, "保存");
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // Every save was refused, so the form never finished.
        assertFalse(form.isFinishing());
    }

    @Test
    public void editAnAddressStartingAtItsStoredPoint() {
        AddressAreaSupport.start(32.0306, 120.8641, "13800000001");
        AddressActivity list = addresses(new Intent(), 2);
        ((ListView) list.findViewById(R.id.address_listview_id)).performItemClick(null, 0, 0);
        UpdateAddressActivity form = Robolectric.buildActivity(UpdateAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("小明", ((EditText) form.findViewById(R.id.update_address_edittext_name)).getText().toString());
        assertEquals("文峰大世界3楼", ((EditText) form.findViewById(R.id.update_address_edittext_detail_address)).getText().toString());

        // Tapping the stored location title opens the map at the address's own point, so the
        // provider's latitude is already the stored one before the map starts.
        AddressAreaSupport.click(form, "青年中路6号");
        LocationProvider provider = LocationProvider.getInstance(form);
        assertEquals(32.028, provider.getLocation().getLat(), 0);
        pickOnMap(form, new LatLng(32.0231, 120.8681));
        assertEquals("环城西路5号", ((TextView) form.findViewById(R.id.update_address_map_location_title)).getText().toString());
        assertEquals("3206", ((TextView) form.findViewById(R.id.update_address_Cityid)).getText().toString());

        type(form.getWindow().getDecorView(), R.id.update_address_edittext_detail_address, "南通中学对面");
        AddressAreaSupport.click(form, "保存");
        TestSupport.waitFor(form::isFinishing);
        // The list reloads after the edit; row 0 keeps its position and takes the new location,
        // detail and point.
        TestSupport.waitFor(() -> "环城西路5号".equals(item(list, 0).getLocation()));
        assertEquals("南通中学对面", item(list, 0).getAddress_detail());
        assertEquals("120.8681,32.0231", item(list, 0).getUser_mappoint());
    }
}
