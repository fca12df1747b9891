/*
 * Checks the in-shop item search. Typing fills the search box's suggestion adapter. `search` types
 * a name, taps search and waits until the results fragment's list has the expected number of rows.
 * It then returns that list so the shared row helpers in ShopCommodityActivityTest can read it and
 * tap it. Quantities changed here go into the same cart, the same total and the same count as on
 * the menu screen.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopCommoditySearchActivityTest {

    @Before
    public void setUp() {
        ShopTestSupport.start(false);
    }

    static ListView search(ShopCommoditySearchActivity activity, String name, int rows) {
        activity.searchText.setText(name);
        activity.findViewById(R.id.searchBtn).performClick();
        // Running the looper for a second lets the search request start and the results fragment
        // attach before the wait begins.
        ShopTestSupport.run(1000);
        // The wait checks for the fragment's view before counting rows, because the view is null
        // until the fragment is attached.
        TestSupport.waitFor(() -> activity.commodityFragment.getView() != null && ShopCommodityActivityTest.rows(
                ((PullToRefreshListView) activity.commodityFragment.getView().findViewById(R.id.searchListView)).getRefreshableView()) == rows);
        return ((PullToRefreshListView) activity.commodityFragment.getView().findViewById(R.id.searchListView)).getRefreshableView();
    }

    @Test
    public void suggestsFindsTheShopsItemsAndChangesTheirQuantities() {
        ShopCommoditySearchActivity activity = Robolectric.buildActivity(ShopCommoditySearchActivity.class,
                new Intent().putExtra("shopid", "1001")).setup().get();
        TestSupport.waitFor(() -> "0.0".equals(activity.totalView.getText().toString()));
        activity.searchText.setText("饭");
        // Suggestions arrive asynchronously, and the adapter is set only once they do.
        TestSupport.waitFor(() -> activity.searchText.getAdapter() != null);
        assertEquals(2, activity.searchText.getAdapter().getCount());
        assertEquals("蛋炒饭", activity.searchText.getAdapter().getItem(1));

        // A search for the same text returns 3 rows, and row 1 holds the second match.
        ListView list = search(activity, "饭", 3);
        assertEquals("米饭", ShopCommodityActivityTest.text(ShopCommodityActivityTest.row(list, 1), R.id.commodityName));
        ShopCommodityActivityTest.row(list, 2).findViewById(R.id.addNum).performClick();
        // One unit of the item in row 2 makes the total 10.0 for this shop.
        assertEquals("10.0", activity.totalView.getText().toString());
        // The cart's + raises the count to 2, which the search screen shows after it resumes.
        ShopCommodityActivityTest.plusOneInTheCart(activity);
        assertEquals("2", ShopCommodityActivityTest.text(activity.getWindow().getDecorView(), R.id.selectNum));

        list = search(activity, "可乐", 2);
        assertEquals("可乐", ShopCommodityActivityTest.text(ShopCommodityActivityTest.row(list, 1), R.id.commodityName));
    }
}
