/*
 * Robolectric test of the shop search screen. It checks that typing offers name suggestions, that
 * each search reloads the list and pages to its end, and that a search with no results shows the
 * empty view. The search helper types a name, clicks the search button, and waits until the
 * expected count is shown and the loading layout is hidden.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopSearchActivityTest {

    @Before
    public void setUp() {
        ShopTestSupport.start(false);
    }

    /**
     * The wait needs all three conditions, because the adapter is null before the first search and
     * the loading layout stays up while a request is in flight.
     */
    static void search(ShopSearchActivity activity, String name, int expected) {
        activity.searchText.setText(name);
        activity.findViewById(R.id.searchBtn).performClick();
        ShopTestSupport.run(1000);
        TestSupport.waitFor(() -> activity.shopListAdapter != null && activity.shopListAdapter.getCount() == expected
                && !activity.loadAreaLayout.isShown());
    }

    @Test
    public void suggestsNamesListsMatchesAndPagesEachSearchToItsEnd() {
        ShopSearchActivity activity = Robolectric.buildActivity(ShopSearchActivity.class).setup().get();
        activity.searchText.setText("面");
        // Suggestions arrive asynchronously, so the adapter on the auto-complete field is absent
        // until the server answers.
        TestSupport.waitFor(() -> activity.searchText.getAdapter() != null);
        assertEquals(1, activity.searchText.getAdapter().getCount());
        assertEquals("濠河面馆", activity.searchText.getAdapter().getItem(0));

        // An empty name lists every shop, starting with a first page of 10.
        search(activity, "", 10);
        ListView list = (ListView) activity.refreshListView.getRefreshableView();
        ShopTestSupport.pull(activity.refreshListView, false);
        TestSupport.waitFor(() -> activity.shopListAdapter.getCount() == 15);
        assertEquals("没有更多的商家了", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.refreshListView.isPullToRefreshEnabled());
        int withFooter = list.getCount();

        search(activity, "烧烤", 1);
        // Paging ends with 15 shops plus one footer; the next search shows 1 shop and no footer,
        // so the row count drops by 15.
        assertEquals(withFooter - 15, list.getCount());
        // A new search turns pull-to-load back on, as a filter does on the list screen.
        assertTrue(activity.refreshListView.getMode().showFooterLoadingLayout());
        ShopListActivityTest.tapRow(list, 0);
        assertEquals("商家已休息", ShadowToast.getTextOfLatestToast());

        // A name that matches nothing gives an empty adapter and a visible no-data view.
        search(activity, "没有这家", 0);
        assertEquals(View.VISIBLE, activity.noDataView.getVisibility());
    }
}
