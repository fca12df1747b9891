/*
 * Exercises HomePagesActivity under Robolectric. Each test builds the screen through home(), which
 * waits until the asynchronously loaded type images are in place and the loading dialog is gone,
 * then drives clicks, popups and key presses and checks the started intents, preferences and
 * views. Login state lives only in the preferences written by logIn(), so where it is called in a
 * test matters: before home() it shapes the greeting and the menu, and after home() it still opens
 * the gated items. The update, logout and invite popups are all read through the single exitPopup
 * field via popup().
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.util.CommonUtil;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class HomePagesActivityTest {
	/**
	 * Application context shared with the activity under test: the preferences written through it
	 * are the ones the screen reads, and the clipboard check reads from it too.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.server();
		// Every test gets the same device position, so the city-dependent counts and the cityId in
		// the first test hold for each run.
		TestSupport.locateAt(32.0306, 120.8641);
	}

	/**
	 * Returns only once the type container has children and the loading dialog is hidden, so later
	 * assertions see a finished load instead of racing it.
	 */
	private HomePagesActivity home() {
		HomePagesActivity home = Robolectric.buildActivity(HomePagesActivity.class).setup().get();
		LinearLayout types = home.findViewById(R.id.jazzViewPagerImageContainer);
		TestSupport.waitFor(() -> types.getChildCount() > 0 && !home.loadingDialog.isShowing());
		return home;
	}

	/**
	 * Writes only the stored credentials and sends no request; the gated-menu test calls this
	 * after the screen is built and still reaches the gated screens.
	 */
	private void logIn() {
		CommonUtil.savePref(app, "userid", "13800000001");
		CommonUtil.savePref(app, "password", "abc123");
	}

	/**
	 * peek waits without consuming, then getNext removes the intent, so each call returns the
	 * screen this click opened and the next call does not see it again.
	 */
	private Intent click(HomePagesActivity home, View view) {
		view.performClick();
		TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		return shadowOf(home).getNextStartedActivity();
	}

	/**
	 * Several dialogs share exitPopup, so the wait is for the field to be set and showing rather
	 * than for a particular popup; callers tell them apart by the views they look up in its
	 * content.
	 */
	private PopupWindow popup(HomePagesActivity home) {
		TestSupport.waitFor(() -> home.exitPopup != null && home.exitPopup.isShowing());
		return home.exitPopup;
	}

	@Test
	public void homeScreenShowsTheCitysIndexAndTheLoginEntry() {
		HomePagesActivity home = home();
		// With no saved city this position gives three ads, four shops and three type images under
		// cityId "3206"; a null exitPopup shows that the start-up version check offered no update.
		assertEquals(3, home.adCount);
		assertEquals(4, ((LinearLayout) home.findViewById(R.id.shopImageContainer)).getChildCount());
		assertEquals(View.VISIBLE, home.shopContainer.getVisibility());
		assertEquals(3, ((LinearLayout) home.findViewById(R.id.jazzViewPagerImageContainer)).getChildCount());
		assertEquals("3206", home.cityId);
		assertEquals(View.VISIBLE, home.findViewById(R.id.menu_login).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.menu_islogin).getVisibility());
		assertNull(home.exitPopup);
	}

	@Test
	public void savedCityPicksItsIndexALoggedInUserIsGreetedAndANewVersionIsOffered() {
		// The saved value "321200" is expected to surface as cityId "3212", and this city yields
		// one ad instead of three.
		CommonUtil.savePref(app, "cityid", "321200");
		logIn();
		// Set before home() so the version check made while the screen starts sees a newer version
		// and opens the update popup.
		AccountRoutes.version = "1.2";
		HomePagesActivity home = home();
		assertEquals("已有新版本，确认要升级吗？(版本号:1.2,大小:2.1M)",
				((TextView) popup(home).getContentView().findViewById(R.id.update_app_title)).getText().toString());
		// Cancel must close the popup without clearing exitPopup, since the next assertion
		// dereferences it.
		popup(home).getContentView().findViewById(R.id.update_app_cancel).performClick();
		assertFalse(home.exitPopup.isShowing());
		assertEquals("3212", home.cityId);
		assertEquals(1, home.adCount);
		TextView greeting = home.findViewById(R.id.islogintxt);
		// The greeting and the avatar are waited for separately because home() does not wait for
		// them.
		TestSupport.waitFor(() -> greeting.getText().length() > 0);
		assertEquals("HI,小明", greeting.getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.menu_logout).getVisibility());
		ImageView avatar = home.findViewById(R.id.isloginimg);
		TestSupport.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void tappingAnImageOpensTheScreenItsLinkNames() {
		HomePagesActivity home = home();
		// Each click consumes its started intent, so the checks are independent; the shop at
		// position 1 carries shopId "1002" and the type at position 2 carries type_index "2",
		// matching its position.
		Intent web = click(home, home.adPager.getChildAt(0));
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("新用户注册有礼", web.getStringExtra("title"));
		assertEquals(BuyintimeActivity.class.getName(), click(home, home.adPager.getChildAt(1)).getComponent().getClassName());
		Intent shop = click(home, ((LinearLayout) home.findViewById(R.id.shopImageContainer)).getChildAt(1));
		assertEquals(ShopCommodityActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("1002", shop.getStringExtra("shopId"));
		Intent type = click(home, ((LinearLayout) home.findViewById(R.id.jazzViewPagerImageContainer)).getChildAt(2));
		assertEquals(ShopListActivity.class.getName(), type.getComponent().getClassName());
		assertEquals("2", type.getStringExtra("type_index"));
	}

	@Test
	public void menuItemsOpenTheirScreensAndGatedOnesAskForTheLogin() {
		HomePagesActivity home = home();
		// open and screens are parallel arrays matched by index, as are gated and targets below;
		// an entry added to one needs its partner at the same index.
		int[] open = {R.id.menu_home, R.id.nearShopBtn, R.id.menu_shopcart, R.id.menu_buyintime, R.id.locationBtn, R.id.searchBtn, R.id.menu_login};
		Class<?>[] screens = {ShopListActivity.class, ShopListActivity.class, ShopcartActivity.class, BuyintimeActivity.class,
				LocationActivity.class, ShopSearchActivity.class, LoginActivity.class};
		for (int i = 0; i < open.length; i++) {
			assertEquals(screens[i].getName(), click(home, home.findViewById(open[i])).getComponent().getClassName());
		}
		int[] gated = {R.id.menu_order, R.id.menu_address, R.id.menu_coupon, R.id.menu_notice, R.id.menu_myshop};
		Class<?>[] targets = {OrderCenterActivity.class, AddressActivity.class, CouponActivity.class, ShowMessageActivity.class,
				ShopCollectionActivity.class};
		// Logged out, every gated item opens LoginActivity with wherefrom "fromHomaPage", the same
		// value LoginActivityTest passes when it checks the home screen refreshing after login.
		for (int id : gated) {
			Intent login = click(home, home.findViewById(id));
			assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
			assertEquals("fromHomaPage", login.getStringExtra("wherefrom"));
		}
		// Logged in after the screen was built, the same items now reach their own screens, so the
		// gate checks the stored user on each click.
		logIn();
		for (int i = 0; i < gated.length; i++) {
			assertEquals(targets[i].getName(), click(home, home.findViewById(gated[i])).getComponent().getClassName());
		}
	}

	@Test
	public void logOutEndsTheSessionAndTheMenuOffersTheLoginAgain() {
		logIn();
		HomePagesActivity home = home();
		// The logout entry appears only after the screen applies the logged-in state, which home()
		// does not wait for.
		TestSupport.waitFor(() -> home.findViewById(R.id.menu_logout).getVisibility() == View.VISIBLE);
		home.findViewById(R.id.menu_logout).performClick();
		// Confirming clears userid while last_loginuser keeps the old id; the menu switches back
		// to the login entry asynchronously, hence the wait below.
		popup(home).getContentView().findViewById(R.id.exit_dialog_sure).performClick();
		assertNull(CommonUtil.getPref(app, "userid"));
		assertEquals("13800000001", CommonUtil.getPref(app, "last_loginuser"));
		TestSupport.waitFor(() -> home.findViewById(R.id.menu_login).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, home.findViewById(R.id.menu_islogin).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.menu_logout).getVisibility());
		// With userid gone the gate applies again.
		assertEquals(LoginActivity.class.getName(), click(home, home.findViewById(R.id.menu_order)).getComponent().getClassName());
	}

	@Test
	public void sameVersionStaysQuietANewerOneIsDownloadedAndOffered() throws Exception {
		HomePagesActivity home = home();
		home.findViewById(R.id.menu_version_update).performClick();
		// The version reported at first is expected to match the app's, so the check ends in a
		// toast and never creates the popup.
		TestSupport.waitFor(() -> "当前已是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertNull(home.exitPopup);
		// From here a newer version is reported, so the same menu item opens the update popup.
		AccountRoutes.version = "1.1";
		home.findViewById(R.id.menu_version_update).performClick();
		PopupWindow popup = popup(home);
		assertEquals("已有新版本，确认要升级吗？(版本号:1.1,大小:2.1M)",
				((TextView) popup.getContentView().findViewById(R.id.update_app_title)).getText().toString());
		File apk = new File(Environment.getExternalStorageDirectory(), "edm.apk");
		// Deleted first so the length check measures this download, not a file left by an earlier
		// run.
		apk.delete();
		popup.getContentView().findViewById(R.id.update_app_sure).performClick();
		assertFalse(popup.isShowing());
		// The download shows downloadDialog; the wait ends once a different alert dialog has
		// become the latest, and that dialog's negative button starts the install below.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != home.downloadDialog);
		// At that point the progress is expected at 100 and the file at 64 KiB, that is 65536
		// bytes.
		assertEquals(100, home.downloadDialog.getProgress());
		assertEquals(64 * 1024, apk.length());
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void inviteShowsTheUsersLinkAndCopiesIt() {
		HomePagesActivity home = home();
		home.findViewById(R.id.menu_friend).performClick();
		PopupWindow popup = popup(home);
		// Logged out, the popup shows the bare link; after logIn the user id is appended as a
		// buserid query parameter.
		String link = "http://www.invite.example/yqregist.html";
		TextView url = popup.getContentView().findViewById(R.id.invite_friends_url);
		assertEquals(link, url.getText().toString());
		// Dismissed by hand so popup() below waits for the second showing rather than returning
		// this one while it is still up.
		popup.dismiss();
		logIn();
		click(home, home.findViewById(R.id.menu_order));
		home.findViewById(R.id.menu_friend).performClick();
		PopupWindow second = popup(home);
		assertEquals(link + "?buserid=13800000001", ((TextView) second.getContentView().findViewById(R.id.invite_friends_url)).getText().toString());
		// Copy puts the full link in the clipboard as a URI item, not plain text, and closes the
		// popup.
		second.getContentView().findViewById(R.id.invite_friends_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(link + "?buserid=13800000001", clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
		assertFalse(second.isShowing());
	}

	@Test
	public void backWarnsFirstAndLeavesOnASecondPressWithinTwoSeconds() {
		HomePagesActivity home = home();
		// menuBtn opens the sliding menu, so the first back press goes to it: afterwards d() is
		// expected false, and no exit warning is checked yet.
		home.findViewById(R.id.menuBtn).performClick();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(home.getSlidingMenu().d());
		// The second press only warns, and the process is still alive.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// The third press comes with no clock advance, well inside two seconds, so the screen
		// starts the home-category intent and the process is killed.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
