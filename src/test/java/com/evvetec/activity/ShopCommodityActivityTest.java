/*
 * Drives a shop's menu screen and the helpers other shop tests share. `open` starts the screen for
 * a shop and waits until its menu fragment has rows, and `menu`, `rows`, `row`, `text` and `find`
 * read the menu list and its views. `plusOneInTheCart` pauses a menu screen, adds one unit in the
 * cart screen and resumes the menu, so any menu screen can be checked after the cart changes
 * underneath it. The tests cover paging and categories, dragging the category list's height,
 * quantity changes that write the cart, the count and the total, the spec and image dialogs, and a
 * total with cents.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.dialog.ImageDialog;
import com.evvetec.dialog.ShopcartAdapter;
import com.evvetec.util.ShopcartUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShopTestSupport.RealTabHost.class, ShopTestSupport.RealTabSpec.class})
public class ShopCommodityActivityTest {

    @Before
    public void setUp() {
        // These tests start with `false`, unlike the order and collection tests, which pass
        // `true`.
        ShopTestSupport.start(false);
    }

    static ShopCommodityActivity open() {
        return open("1001", "老南通小吃");
    }

    static ShopCommodityActivity open(String shopId, String shopName) {
        Intent intent = new Intent().putExtra("shopId", shopId).putExtra("shopName", shopName);
        ShopCommodityActivity activity = Robolectric.buildActivity(ShopCommodityActivity.class, intent).setup().get();
        // The menu fragment's view and adapter appear asynchronously, so `open` waits for the
        // adapter, the view and at least one row before any helper touches them.
        TestSupport.waitFor(() -> activity.listAdapter != null && activity.commodityFragment.getView() != null
                && rows(menu(activity).getRefreshableView()) > 0);
        return activity;
    }

    static PullToRefreshListView menu(ShopCommodityActivity activity) {
        return (PullToRefreshListView) activity.commodityFragment.getView().findViewById(R.id.searchListView);
    }

    static int rows(ListView list) {
        // The adapter's count includes header and footer views, so they are subtracted; a list
        // with no adapter yet counts as 0 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Row `position` of a list (headers not counted) as the list shows it. */
    static View row(ListView list, int position) {
        // Running the looper for 100 ms first lets pending layout place the list's children.
        ShopTestSupport.run(100);
        // The child index is the row's adapter position minus the first visible position, with
        // headers counted in the adapter position.
        View child = list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        // When the row is off screen, a fresh view is built through the adapter instead; it is not
        // attached to the list, but its buttons still act through the adapter.
        return child != null ? child : list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first and includes the root itself, and the first match in child
        // order wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // A view that is not a ViewGroup ends the loop at once, so leaf views return null unless
        // they match.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Leaves a menu screen for the cart, taps + on the cart's first line and comes back. */
    static void plusOneInTheCart(android.app.Activity menu) {
        // Pausing the menu first mirrors leaving it for the cart, so its resume below is a real
        // return to the screen.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(menu);
        ShopcartActivity cart = Robolectric.buildActivity(ShopcartActivity.class).setup().get();
        TestSupport.waitFor(() -> cart.shopcartLayout.getChildCount() == 1);
        ShopcartActivityTest.line(cart.shopcartLayout.getChildAt(0)).findViewById(R.id.addNum).performClick();
        // The assertions that follow expect the count and total to include the cart change once
        // the menu has resumed.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(menu);
    }

    @Test
    public void menuPagesToItsEndAndAPickedCategoryReloadsIt() {
        ShopCommodityActivity activity = open();
        assertEquals("老南通小吃", text(activity.getWindow().getDecorView(), R.id.shop_name));
        assertEquals(3, activity.listAdapter.getCount());
        ListView list = menu(activity).getRefreshableView();
        // The first page shows 12 menu rows.
        assertEquals(12, rows(list));
        // Pulling with `false` asks for the next page, which adds 4 rows to make 16.
        ShopTestSupport.pull(menu(activity), false);
        TestSupport.waitFor(() -> rows(list) == 16);
        ShopTestSupport.pull(menu(activity), false);
        TestSupport.waitFor(() -> "没有更多的商品了".equals(ShadowToast.getTextOfLatestToast()));
        // Once there is nothing more to load, pulling is switched off, and a category pick
        // switches it back on.
        assertFalse(menu(activity).isPullToRefreshEnabled());

        activity.tabHost.getTabWidget().getChildAt(0).performClick();
        assertTrue(activity.conditionListView.isShown());
        // The category list's item click is made with position 2 and id 2, passing no view.
        activity.listView.performItemClick(null, 2, 2);
        ShopTestSupport.run(1000);
        // The picked category replaces the menu with its 4 items rather than adding them to it.
        TestSupport.waitFor(() -> rows(list) == 4);
        assertEquals("饮料", activity.tabLabelView.getText().toString());
        assertEquals("可乐", text(row(list, 1), R.id.commodityName));
        assertTrue(menu(activity).isPullToRefreshEnabled());
    }

    /** Touches the window at the view's top left corner, moved down by dy. */
    static void touch(android.app.Activity activity, View view, int action, int dy) {
        int[] at = new int[2];
        // Window coordinates are used because the events go through the decor view, which routes
        // them to the view at that point.
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Each event gets a fresh down time, and the point is offset 5 px inside the view's corner
        // so that it lands on the view.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + 5, at[1] + 5 + dy, 0));
    }

    @Test
    public void theHandleUnderTheCategoryListDragsItsHeight() {
        ShopCommodityActivity activity = open();
        activity.tabHost.getTabWidget().getChildAt(0).performClick();
        ShopTestSupport.run(1000);
        View handle = activity.findViewById(R.id.listViewControll);
        // The height is read after the one-second run so that it reflects the laid-out list.
        int height = activity.listView.getHeight();
        touch(activity, handle, MotionEvent.ACTION_DOWN, 0);
        touch(activity, handle, MotionEvent.ACTION_MOVE, 60);
        // A 60 px move sets the list's height param to its previous height plus 60.
        assertEquals(height + 60, activity.listView.getLayoutParams().height);
        touch(activity, handle, MotionEvent.ACTION_UP, 60);
        ShopTestSupport.run(1000);
        // Letting go and running the looper closes the category list.
        assertFalse(activity.conditionListView.isShown());
    }

    @Test
    public void quantitiesWriteTheCartTheCountAndTheTotalAndTheDialogsOpen() {
        ShopCommodityActivity activity = open();
        ListView list = menu(activity).getRefreshableView();
        assertEquals("红烧肉", text(row(list, 3), R.id.commodityName));
        row(list, 3).findViewById(R.id.addNum).performClick();
        row(list, 3).findViewById(R.id.addNum).performClick();
        // Two taps on + for the item in row 3 make a count of 2, and at 22.0 each a total of 44.0.
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.selectNum));
        assertEquals("44.0", activity.totalView.getText().toString());
        row(list, 3).findViewById(R.id.minusNum).performClick();
        ((EditText) row(list, 4).findViewById(R.id.num)).setText("3");
        assertEquals("4", text(activity.getWindow().getDecorView(), R.id.selectNum));
        // Worked example: one unit is removed from row 3, leaving 22.0, and row 4 is typed as 3,
        // making a count of 1+3=4 and a total of 49.0, so row 4 costs 9.0 each.
        assertEquals("49.0", activity.totalView.getText().toString());

        // an item with several specs opens the spec dialog, whose + adds that spec
        row(list, 1).findViewById(R.id.addNum).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShopcartAdapter && dialog.isShowing());
        ExpandableListView specs = find(dialog.getWindow().getDecorView(), ExpandableListView.class);
        // Child 0 of group 1 in the spec list is the spec whose + is tapped; its row view is built
        // fresh through the list's adapter.
        specs.getExpandableListAdapter().getChildView(1, 0, true, null, specs).findViewById(R.id.addNum).performClick();
        dialog.dismiss();
        // The spec adds 12.0, so 49.0 becomes 61.0.
        assertEquals("61.0", activity.totalView.getText().toString());
        assertEquals(5, ShopcartUtil.getInstance(activity).getShopCartNumByShopid("1001"));
        com.alibaba.fastjson.JSONObject cart = ShopcartUtil.getInstance(activity).getShopItemByShopid("1001");
        // The cart is stored per shop and then per item; each key under an item counts one spec of
        // it, and the three counts add up to the 5 above.
        assertEquals(1, cart.getJSONObject("1001101").getIntValue("1001101_2_1"));
        assertEquals(1, cart.getJSONObject("1001103").getIntValue("1001103_1_1"));
        assertEquals(3, cart.getJSONObject("1001104").getIntValue("1001104_1_1"));

        row(list, 3).findViewById(R.id.commodityImage).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageDialog);
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.goinShopcart).performClick();
        assertEquals(ShopcartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The cart's first line gains one unit of an item at 9.0, so the count becomes 6 and the
        // total 61.0+9.0=70.0.
        plusOneInTheCart(activity);
        assertEquals("6", text(activity.getWindow().getDecorView(), R.id.selectNum));
        // The total is waited for rather than asserted, because it is refreshed after the count.
        TestSupport.waitFor(() -> "70.0".equals(activity.totalView.getText().toString()));

        // a new visit prices this shop's cart on the stand-in
        ShopCommodityActivity again = open();
        // A second screen for the same shop starts from the stored cart and shows the same count
        // and total without any taps.
        TestSupport.waitFor(() -> "70.0".equals(again.totalView.getText().toString()));
        assertEquals("6", text(again.getWindow().getDecorView(), R.id.selectNum));
    }

    /** Taps + on a menu row of several specs and gives the + of its first spec in the dialog that opens. */
    static View firstSpecPlus(View row) {
        row.findViewById(R.id.addNum).performClick();
        ExpandableListView specs = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ExpandableListView.class);
        // The returned view belongs to a child row built fresh through the dialog's adapter, and
        // the dialog stays open for the caller to dismiss.
        return specs.getExpandableListAdapter().getChildView(0, 0, true, null, specs).findViewById(R.id.addNum);
    }

    @Test
    public void aPriceWithCentsAddedSeveralTimesKeepsTheTotalExact() {
        ShopCommodityActivity activity = open();
        // Waiting for "0.0" makes sure the screen has priced the empty cart before the first tap,
        // so later totals are not overwritten.
        TestSupport.waitFor(() -> "0.0".equals(activity.totalView.getText().toString()));
        ListView list = menu(activity).getRefreshableView();
        assertEquals("鱼香肉丝", text(row(list, 2), R.id.commodityName));
        firstSpecPlus(row(list, 2)).performClick();
        // Worked rounding: totals show one decimal, so 16.35 shows as 16.4, 16.35+22=38.35 as
        // 38.4, and 38.35+16.35=54.70 as 54.7.
        assertEquals("16.4", activity.totalView.getText().toString()); // 16.35
        ShadowDialog.getLatestDialog().dismiss();
        row(list, 3).findViewById(R.id.addNum).performClick();
        assertEquals("38.4", activity.totalView.getText().toString()); // + 22
        firstSpecPlus(row(list, 2)).performClick();
        assertEquals("54.7", activity.totalView.getText().toString()); // + 16.35
    }
}
