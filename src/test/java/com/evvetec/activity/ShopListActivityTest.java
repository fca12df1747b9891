/*
 * Robolectric tests of the shop list screen, driven against the seeded server and position that
 * ShopTestSupport.start sets up before each test. open builds the activity and blocks until its
 * adapter exists, tapRow clicks a data row past any header views, and choose opens a filter's
 * condition list and picks an entry. One test follows paging to its end and then two filters, each
 * of which restarts paging from page one. The other opens the list sorted nearest first and checks
 * what a resting shop's row and an open shop's row each do when tapped.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evvetec.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {

    @Before
    public void setUp() {
        ShopTestSupport.start(false);
    }

    /**
     * The first page is fetched asynchronously after setup, so callers must wait for the adapter
     * before reading counts from it.
     */
    static ShopListActivity open(Intent intent) {
        ShopListActivity activity = Robolectric.buildActivity(ShopListActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.shopListAdapter != null);
        return activity;
    }

    /** Taps row `position` of the shop list as the user would. */
    static void tapRow(ListView list, int position) {
        // The ListView's adapter counts header views as rows, so data position 0 sits at index
        // getHeaderViewsCount(); the same shifted index is passed to performItemClick, with the
        // unshifted position as the row id.
        View row = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
        list.performItemClick(row, position + list.getHeaderViewsCount(), position);
    }

    /**
     * Usable for any filter button: the click must open the shared condition list, which is
     * asserted before a row is picked.
     */
    static void choose(ShopListActivity activity, View filterButton, int row) {
        filterButton.performClick();
        assertTrue(activity.conditionListView.isShown());
        // The entries of the condition list are clicked by index, so row 1 is the second option of
        // whichever filter opened it.
        activity.listView.performItemClick(null, row, row);
        // One simulated second lets the list's closing animation and any delayed reload messages
        // run.
        ShopTestSupport.run(1000);
    }

    @Test
    public void filtersReloadPageOnePullingPagesToTheEndAndANewFilterPagesAgain() {
        ShopListActivity activity = open(new Intent());
        assertEquals("美食", activity.shopTypeButton.getText().toString());
        assertEquals(10, activity.shopListAdapter.getCount());
        ListView list = (ListView) activity.refreshListView.getRefreshableView();
        // The row count includes header views, so later counts are compared against this number
        // rather than against the bare shop count.
        int rows = list.getCount();

        ShopTestSupport.pull(activity.refreshListView, false);
        TestSupport.waitFor(() -> activity.shopListAdapter.getCount() == 12);
        assertEquals("没有更多的商家了", ShadowToast.getTextOfLatestToast());
        // Rows plus 3 means two more shops and one footer view that reports that no more shops
        // exist.
        assertEquals(rows + 3, list.getCount());
        // Once the last page is reached, pulling is turned off, so a further pull would do
        // nothing.
        assertFalse(activity.refreshListView.isPullToRefreshEnabled());

        choose(activity, activity.shopTypeButton, 1);
        TestSupport.waitFor(() -> activity.shopListAdapter.getCount() == 2);
        assertEquals("超市", activity.shopTypeButton.getText().toString());
        assertFalse(activity.conditionListView.isShown());
        // A new filter reloads page one: two shops in place of twelve, with the footer gone, gives
        // 10 fewer shops and 1 fewer footer, so rows minus 8.
        assertEquals(rows - 8, list.getCount());
        // Paging is switched back on for the new filter, so the footer end can be pulled again.
        assertTrue(activity.refreshListView.getMode().showFooterLoadingLayout());

        choose(activity, activity.distanceButton, 1);
        TestSupport.waitFor(() -> activity.shopListAdapter.getCount() == 1);
        assertEquals("1公里内", activity.distanceButton.getText().toString());
        // Filters combine, and a single matching shop leaves the no-data view hidden.
        assertEquals(View.GONE, activity.noDataView.getVisibility());
    }

    @Test
    public void nearestFirstARestingShopAnswersWithAToastARowOpensTheMenu() {
        ShopListActivity activity = open(new Intent().putExtra("near", true));
        assertEquals("离我最近", activity.sortButton.getText().toString());
        ListView list = (ListView) activity.refreshListView.getRefreshableView();
        // Row 1 is a resting shop, so the tap only shows a toast and starts no screen.
        tapRow(list, 1);
        assertEquals("商家已休息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Tapping an open shop starts the menu screen, passing the shop's id and name as extras.
        tapRow(list, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopCommodityActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("shopId"));
        assertEquals("老南通小吃", started.getStringExtra("shopName"));
    }
}
