/*
 * Checks the shop information tab of the menu screen and its collect button. `info` switches to
 * that tab and waits until the page shows a shop status, and `collect` taps the button and waits
 * for a given toast. The first test reads the shop details. It also counts open descriptors on the
 * cached image file, records request paths while a pull refreshes the page, and opens a shop with
 * no notice and no activity. The second test taps collect while logged out, delivers a login
 * result and toggles the collection both ways. Login state is kept in shared preferences, so a
 * login made on one screen is seen by the others.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.http.HttpSession;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.DiskCacheDir;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import org.apache.http.HttpRequestInterceptor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShopTestSupport.RealTabHost.class, ShopTestSupport.RealTabSpec.class})
public class ShopInfoFragmentTest {

    static View info(ShopCommodityActivity activity) {
        // Tab 1 is the shop information page; its status text filling in is taken as the sign that
        // the shop data has arrived.
        activity.tabHost.getTabWidget().getChildAt(1).performClick();
        TestSupport.waitFor(() -> activity.introFragment.getView() != null
                && "营业".equals(ShopCommodityActivityTest.text(activity.introFragment.getView(), R.id.shopStatus)));
        return activity.introFragment.getView();
    }

    static void collect(View page, String toast, String label) {
        // The toasts are reset first so that a toast with the same text from an earlier tap cannot
        // satisfy the wait.
        ShadowToast.reset();
        page.findViewById(R.id.collectionBtn).performClick();
        TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(label, ((Button) page.findViewById(R.id.collectionBtn)).getText().toString());
    }

    /** How many of this process's open file descriptors point at the file. */
    static long openDescriptorsOf(Path file) throws IOException {
        // Each entry under /proc/self/fd is a symbolic link to what that descriptor has open, so
        // this count only works where that directory exists.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(file);
                } catch (IOException e) {
                    // A descriptor that closes between the listing and the read makes the read
                    // fail, and it counts as not pointing at the file.
                    return false;
                }
            }).count();
        }
    }

    @Test
    public void showsTheShopAndRefreshes() throws IOException {
        Context context = ShopTestSupport.start(false);
        ShopCommodityActivity activity = ShopCommodityActivityTest.open();
        View page = info(activity);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("老南通小吃", ShopCommodityActivityTest.text(page, R.id.shopName));
        assertEquals("20元起送", ShopCommodityActivityTest.text((View) activity.findViewById(R.id.goinShopcart).getParent(), R.id.startPrice));
        assertEquals("新客立减", ShopCommodityActivityTest.text(page, R.id.activity_name));
        // The distance is shown as 0.0 for this shop.
        assertEquals("0.0", ShopCommodityActivityTest.text(page, R.id.distance));
        assertEquals(View.VISIBLE, page.findViewById(R.id.noticeLayout).getVisibility());
        // the shop's image shows, decoded from the disk cache, which it then leaves closed
        ImageView image = page.findViewById(R.id.shopImage);
        TestSupport.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        // The cache file's path is derived from the image URL the same way the image loader's
        // cache names it.
        Path cached = new DiskCacheDir(context).fileFor("http://203.0.113.10/pic20131229/1001/1001.jpg").toPath();
        // Zero descriptors on the cache file means the decode did not leave its stream open.
        assertEquals(0, openDescriptorsOf(cached));
        // the user, who has collected this shop, logs in through a collect on another page of it: a pull here shows that
        CommonUtil.savePref(context, "userid", "13800000001");
        CommonUtil.savePref(context, "password", "abc123");
        // A second menu screen for the same shop is opened with the saved login, and its collect
        // shows the shop as already collected.
        collect(info(ShopCommodityActivityTest.open()), "已收藏", "取消收藏");
        // The first page is not updated by the collect made elsewhere; it still offers to collect
        // until it is refreshed.
        assertEquals("收藏", ShopCommodityActivityTest.text(page, R.id.collectionBtn));
        // the pull asks the shop info of the same server as the first load
        List<String> asked = new CopyOnWriteArrayList<>();
        // Only the path is recorded, so the check below does not depend on the host or the query
        // string.
        HttpRequestInterceptor record = (request, httpContext) -> asked.add(URI.create(request.getRequestLine().getUri()).getPath());
        HttpSession.getInstance().addRequestInterceptor(record);
        try {
            ShopTestSupport.pull((PullToRefreshScrollView) page.findViewById(R.id.scrollView), true);
            TestSupport.waitFor(() -> "取消收藏".equals(ShopCommodityActivityTest.text(page, R.id.collectionBtn)));
        } finally {
            // The interceptor is removed even when the wait fails, because the HTTP session is
            // shared by later tests; removal goes by the lambda's class.
            HttpSession.getInstance().removeRequestInterceptorByClass(record.getClass());
        }
        // The recorded paths are the failure message, so a miss shows what the pull asked for
        // instead.
        assertTrue(asked.toString(), asked.contains("/ShopServer/shop/shopInfo"));

        ShopCommodityActivity noNotice = ShopCommodityActivityTest.open("1004", "濠河面馆");
        // Each `info` call clicks the tab again and waits, and this shop shows neither the notice
        // nor the activity layout.
        assertEquals(View.GONE, info(noNotice).findViewById(R.id.noticeLayout).getVisibility());
        assertEquals(View.GONE, info(noNotice).findViewById(R.id.activityLayout).getVisibility());
    }

    @Test
    public void collectingAsksForTheLoginThenCollectsAndUncollects() {
        Context context = ShopTestSupport.start(false);
        ShopCommodityActivity activity = ShopCommodityActivityTest.open("1013", "万达汉堡");
        View page = info(activity);
        page.findViewById(R.id.collectionBtn).performClick();
        // With no login saved, collect starts the login screen for a result rather than sending
        // any request.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("fromHomaPage", login.getStringExtra("wherefrom"));

        CommonUtil.savePref(context, "userid", "13800000001");
        CommonUtil.savePref(context, "password", "abc123");
        // Saving the login before the result is delivered lets the screen finish the pending
        // collect as soon as the login returns.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
        TestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消收藏", ShopCommodityActivityTest.text(page, R.id.collectionBtn));
        collect(page, "取消成功", "收藏");
        // Each collect toggles the collection, and the button label always names the next action.
        collect(page, "收藏成功", "取消收藏");
        // the shop page opened again knows it is collected
        assertEquals("取消收藏", ShopCommodityActivityTest.text(info(ShopCommodityActivityTest.open("1013", "万达汉堡")), R.id.collectionBtn));
    }
}
