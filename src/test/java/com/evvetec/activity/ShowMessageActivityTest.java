/*
 * Robolectric tests of the message list, the web page screen and the need-to-know screen. Before
 * each test the server is reseeded and a user is logged in through saved preferences. The message
 * test refreshes, loads more and deletes a row; the delete helper builds the row through the
 * adapter and answers the confirm dialog. The web test checks the loaded URL, the title, the
 * reload and the JavaScript bridge, which is added only for the app's own server host. The
 * need-to-know test checks its title and that back finishes it.
 */
package com.evvetec.activity;

import static com.evvetec.activity.LoginActivityTest.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.JavaScript;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** My messages, and the two plain pages: the web page and the need-to-know page. */
@RunWith(RobolectricTestRunner.class)
public class ShowMessageActivityTest {
	/**
	 * The application context, whose preferences the screens read for the logged-in user.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Reseeding comes before the preferences are written, so every test starts from the same
		// list of messages.
		TestSupport.server();
		CommonUtil.savePref(app, "userid", "13800000001");
		CommonUtil.savePref(app, "password", "abc123");
	}

	private String titleAt(ShowMessageActivity activity, int position) {
		return activity.messages.get(position).getTitle();
	}

	/** Deletes the row the adapter builds for this position on a recycled row view, after confirming. */
	private String delete(ShowMessageActivity activity, int position, View recycled) {
		ListView list = activity.findViewById(R.id.showmsg_list);
		// Passing a recycled view checks that the adapter rebinds the delete button to this
		// position instead of keeping the old row's target.
		View row = activity.messageAdapter.getView(position, recycled, list);
		row.findViewById(R.id.msgdel).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要删除吗？", shadowOf(confirm).getMessage().toString());
		// The negative button of this dialog carries out the delete; toastOf returns the toast its
		// click shows.
		return toastOf(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
	}

	@Test
	public void messagesListRefreshLoadMoreAndDeleteAfterConfirming() {
		ShowMessageActivity activity = Robolectric.buildActivity(ShowMessageActivity.class).setup().get();
		assertEquals("我的消息", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		// The first page holds 10 messages, numbered from 1, and arrives asynchronously.
		TestSupport.waitFor(() -> activity.messages.size() == 10);
		assertEquals("消息1", titleAt(activity, 0));
		// Loading more adds the remaining 2 messages, so the 12th sits at index 11.
		activity.onLoadMore();
		TestSupport.waitFor(() -> activity.messages.size() == 12);
		assertEquals("消息12", titleAt(activity, 11));
		// A refresh goes back to page one only, giving 10 again.
		activity.onRefresh();
		TestSupport.waitFor(() -> activity.messages.size() == 10);

		// Row 0's view is built first and then reused for row 5.
		View recycled = activity.messageAdapter.getView(0, null, (ListView) activity.findViewById(R.id.showmsg_list));
		// Position 5 holds message 6; after it goes, index 4 is still message 5 and index 5
		// becomes message 7, so the list shifts without reloading.
		assertEquals("删除成功", delete(activity, 5, recycled));
		assertEquals(9, activity.messages.size());
		assertEquals("消息5", titleAt(activity, 4));
		assertEquals("消息7", titleAt(activity, 5));
		// After the delete, loading more brings the list back to 10 rows, with message 12 last.
		activity.onLoadMore();
		TestSupport.waitFor(() -> activity.messages.size() == 10);
		assertEquals("消息12", titleAt(activity, 9));
		activity.findViewById(R.id.backBtn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void webPageShowsItsUrlAndTitleReloadsAndBridgesOnlyTheAppsOwnHost() {
		String url = "http://203.0.113.10:6060/AndroidServer/user/registerService";
		WebActivity activity = Robolectric.buildActivity(WebActivity.class,
				new Intent(app, WebActivity.class).putExtra("url", url).putExtra("title", "注册服务协议")).setup().get();
		WebView web = activity.findViewById(R.id.webview);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// For a page on the app's own server, JavaScript is on and a JavaScript object is
		// registered under the name evvetec.
		assertTrue(shadowOf(web).getJavascriptInterface("evvetec") instanceof JavaScript);
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertEquals("注册服务协议", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		// Loading another page and then calling refreshMenu shows that a refresh reloads the URL
		// from the intent, not the page currently shown.
		web.loadUrl("about:blank");
		activity.refreshMenu(null);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		activity.backClick(null);
		assertTrue(activity.isFinishing());

		String other = "http://www.promo.example/event.html";
		WebView page = Robolectric.buildActivity(WebActivity.class,
				new Intent(app, WebActivity.class).putExtra("url", other).putExtra("title", "活动")).setup().get().findViewById(R.id.webview);
		assertEquals(other, shadowOf(page).getLastLoadedUrl());
		// A page on any other host gets no bridge object.
		assertNull(shadowOf(page).getJavascriptInterface("evvetec"));
	}

	@Test
	public void needKnowPageShowsTheRules() {
		NeedknowActivity activity = Robolectric.buildActivity(NeedknowActivity.class).setup().get();
		assertEquals("须知", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		activity.findViewById(R.id.backBtn).performClick();
		// The main looper is idled so that anything the back click posted runs before finishing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
