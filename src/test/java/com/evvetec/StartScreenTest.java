/*
 * One Robolectric test resets the test server, sets a GPS fix and starts HomePagesActivity. It
 * waits on the main looper until the pager, both image rows and the location label are filled. It
 * then checks the label and the menu button, prints every shown text and writes a PNG of the
 * window.
 */
package com.evvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.activity.HomePagesActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start job: the home screen filled from the stand-in server; the sliding menu toggles. Also run by StartApp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

    @Test
    public void homeScreenIsFilledFromTheServer() throws Exception {
        TestSupport.server();
        // The fix is set before the activity is built, so it is already there when the activity is
        // created.
        TestSupport.locateAt(32.0306, 120.8641);

        HomePagesActivity activity = Robolectric.buildActivity(HomePagesActivity.class).setup().get();
        LinearLayout shops = activity.findViewById(R.id.shopImageContainer);
        LinearLayout types = activity.findViewById(R.id.jazzViewPagerImageContainer);
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.viewPager);
        TextView location = activity.findViewById(R.id.location);
        // The label must be non-empty and free of "..." here, because its exact text is compared
        // below.
        TestSupport.waitFor(() -> pager.getAdapter() != null && shops.getChildCount() > 0 && types.getChildCount() > 0
                && location.getText().length() > 0 && !location.getText().toString().contains("..."));

        assertTrue(pager.getAdapter().getCount() > 0);
        assertEquals(shops.getChildCount() > 0, true);
        assertEquals("南大街1号", location.getText().toString());
        assertFalse(activity.getSlidingMenu().d());
        // Each menuClick must change what d() returns, and a second click brings it back.
        activity.menuClick(activity.findViewById(R.id.menuBtn));
        assertTrue(activity.getSlidingMenu().d());
        activity.menuClick(activity.findViewById(R.id.menuBtn));
        assertFalse(activity.getSlidingMenu().d());

        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Home screen texts:" + texts);
        View decor = activity.getWindow().getDecorView();
        // The window may not be laid out, so each size is at least 1; createBitmap rejects a width
        // or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        // In native graphics mode the drawing writes real pixels into the bitmap.
        decor.draw(new Canvas(bitmap));
        File out = new File("target/home.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder into) {
        // Only shown TextViews with text count. The walk is depth first, so texts come in
        // view-tree order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            into.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
