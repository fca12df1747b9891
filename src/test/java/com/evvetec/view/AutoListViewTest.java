/*
 * Exercises AutoListView's paging and pull-to-refresh, and ShopConditionListView's closing slide,
 * under Robolectric. list() builds a list with counting listeners, with calls[0] for refreshes and
 * calls[1] for loads. It puts the list in a set-up Activity and moves it near the end, idling the
 * main looper after each step so that layout has run. The tests then drive the scroll-state and
 * touch callbacks by hand and read the counters, so the order of completions, result sizes and
 * idles matters.
 */
package com.evvetec.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.view.animation.Animation;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoListViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final int[] calls = new int[2];

    private AutoListView list(int rows) {
        AutoListView list = new AutoListView(activity, null);
        list.setOnRefreshListener(() -> calls[0]++);
        list.setOnLoadListener(() -> calls[1]++);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(rows, "row")));
        activity.setContentView(list);
        // Idling runs the pending layout, so getCount and the selection below see real rows.
        shadowOf(Looper.getMainLooper()).idle();
        // Moving to the second-to-last row brings the end of the list into view, where paging is
        // triggered.
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** At the end of the list the next page is asked for once per load, and no more after a short or empty page. */
    @Test
    public void pagesUntilAShortPage() {
        AutoListView list = list(10);
        list.setResultSize(10);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // A second idle scroll comes before onLoadComplete and must not ask for another load.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, calls[1]);
        list.onLoadComplete();
        // After the load completes, a size of 20 still allows paging, so the next idle scroll asks
        // for a second load.
        list.setResultSize(20);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, calls[1]);
        // The sizes 25 and then 0 stand for a short page and an empty page; after them no further
        // load is asked for.
        for (int size : new int[] {25, 0}) {
            list.onLoadComplete();
            list.setResultSize(size);
            list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
        assertEquals(2, calls[1]);
    }

    /** A pull down past the threshold asks for a refresh once until it completes; a short pull does not. */
    @Test
    public void pullDownRefreshes() {
        AutoListView list = list(3);
        // A 20-pixel pull stays under the threshold, so no refresh is asked for.
        pull(list, 20);
        assertEquals(0, calls[0]);
        pull(list, 400);
        // This long pull comes while the first refresh is still open, so it must not count again.
        pull(list, 400);
        assertEquals(1, calls[0]);
        list.onRefreshComplete();
        // After onRefreshComplete, a long pull refreshes again.
        pull(list, 400);
        assertEquals(2, calls[0]);
    }

    /**
     * Sends down, move and up at x 50, moving from y 10 by dy. dispatchTouchEvent routes them
     * through the list's own touch handling, as a real gesture would.
     */
    private static void pull(AutoListView list, float dy) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 10 + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 10 + dy, 0));
    }

    /** The condition panel ends GONE after its closing slide, and then the given listener hears the end. */
    @Test
    public void conditionPanelClosesThenTellsTheListener() {
        ShopConditionListView panel = new ShopConditionListView(activity, null);
        activity.setContentView(panel);
        panel.show();
        boolean[] ended = {false};
        panel.closeWithListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) {}
            public void onAnimationEnd(Animation a) { ended[0] = true; }
            public void onAnimationRepeat(Animation a) {}
        });
        // Idling the main looper for a second lets the closing slide run out and its end callbacks
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(true, ended[0]);
        // isShown is false for a panel left GONE.
        assertFalse(panel.isShown());
    }
}
