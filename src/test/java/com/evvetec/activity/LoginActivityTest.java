/*
 * Drives LoginActivity's login and register pages. Each test opens the screen with an optional
 * extra, fills the fields of the page's fragment view and reads the outcome from the toast the
 * click brings, through toastOf. The extras choose what follows a login: wherefrom "fromHomaPage"
 * refreshes an open home screen and finishes, while activity "ShopcartActivity" moves the guest
 * cart under the user's key and opens the cart. UserRoutes and AccountRoutes expose the last
 * captcha issued and the SMS code sent, so the tests can type the values the server expects.
 */
package com.evvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.edmandroid.activity.R;
import com.evvetec.TestSupport;
import com.evvetec.util.CommonUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;
import stubserver.UserRoutes;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	/**
	 * The preferences read and written through this context are the ones the screen uses.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.server();
	}

	/**
	 * A null extra builds a plain intent, for the tests that need no follow-up screen after login.
	 */
	private LoginActivity open(String extra, String value) {
		Intent intent = new Intent(app, LoginActivity.class);
		if (extra != null) {
			intent.putExtra(extra, value);
		}
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	/**
	 * Static and taking any view root, so the login and register pages both use it.
	 */
	static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	/** Clicks and returns the text of the toast this brings. */
	static String toastOf(View view) {
		// The count is taken before the click, so a toast left from an earlier step cannot end the
		// wait, and the latest toast is then the one this click brought.
		int shown = ShadowToast.shownToastCount();
		view.performClick();
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Fills the login page's fields but does not click, so callers can pass the button to toastOf
	 * or click it themselves.
	 */
	private View logIn(LoginActivity login, String user, String password) {
		View root = login.loginFragment.getView();
		type(root, R.id.userText, user);
		type(root, R.id.passwordText, password);
		return root.findViewById(R.id.loginBtn);
	}

	@Test
	public void loginSavesTheUserRefreshesTheHomeMenuAndReturns() {
		// The home screen is built first so the test can see the login refresh it.
		HomePagesActivity home = Robolectric.buildActivity(HomePagesActivity.class).setup().get();
		LoginActivity login = open("wherefrom", "fromHomaPage");
		assertEquals("登陆成功", toastOf(logIn(login, "13800000001", "abc123")));
		assertTrue(login.isFinishing());
		assertEquals("13800000001", CommonUtil.getPref(app, "userid"));
		assertEquals("abc123", CommonUtil.getPref(app, "password"));
		TextView greeting = home.findViewById(R.id.islogintxt);
		TestSupport.waitFor(() -> "HI,小明".equals(greeting.getText().toString()));
	}

	@Test
	public void loginRefusesBlanksWrongPasswordsAndCaptchasAndFrozenUsers() {
		LoginActivity login = open(null, null);
		View button = logIn(login, "", "");
		assertEquals("请输入手机号", toastOf(button));
		type(login.loginFragment.getView(), R.id.userText, "13800000001");
		assertEquals("请输入密码", toastOf(button));
		type(login.loginFragment.getView(), R.id.passwordText, "wrong1");
		View captchaRow = login.findViewById(R.id.authCodeView);
		// The first two wrong passwords keep the captcha row hidden; the third, clicked below,
		// reveals it.
		for (int i = 0; i < 2; i++) {
			assertEquals("用户名或密码错误，请重新输入", toastOf(button));
			assertEquals(View.GONE, captchaRow.getVisibility());
		}
		// Cleared first so the wait below sees a captcha issued for this third attempt.
		UserRoutes.lastCaptcha = null;
		button.performClick();
		TestSupport.waitFor(() -> captchaRow.getVisibility() == View.VISIBLE && UserRoutes.lastCaptcha != null);
		assertEquals("请输入验证码", toastOf(button));
		type(login.loginFragment.getView(), R.id.authCodeText, "x");
		String shown = UserRoutes.lastCaptcha;
		assertEquals("验证码错误，请重新输入", toastOf(button));
		// A wrong captcha is expected to fetch a new one; != compares references, so the wait ends
		// once lastCaptcha holds a different string object.
		TestSupport.waitFor(() -> UserRoutes.lastCaptcha != shown);
		type(login.loginFragment.getView(), R.id.authCodeText, UserRoutes.lastCaptcha);
		type(login.loginFragment.getView(), R.id.passwordText, "abc123");
		assertEquals("登陆成功", toastOf(button));

		LoginActivity frozen = open(null, null);
		assertEquals("该用户已被冻结", toastOf(logIn(frozen, "13800000009", "abc123")));
		// A frozen user gets only a toast, and the screen stays open.
		assertFalse(frozen.isFinishing());
	}

	@Test
	public void loginFromTheCartMovesTheAnonymousCartToTheUser() {
		CommonUtil.savePref(app, "shopcart", "{\"1001\":{\"shopname\":\"a\"}}");
		LoginActivity login = open("activity", "ShopcartActivity");
		toastOf(logIn(login, "13800000002", "abc123"));
		// The guest cart is copied unchanged to the key "shopcart" followed by the user id, and
		// the cart screen then opens with exactly FLAG_ACTIVITY_CLEAR_TOP.
		assertEquals("{\"1001\":{\"shopname\":\"a\"}}", CommonUtil.getPref(app, "shopcart13800000002"));
		Intent cart = shadowOf(login).getNextStartedActivity();
		assertEquals(ShopcartActivity.class.getName(), cart.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, cart.getFlags());
	}

	@Test
	public void loginFromTheCartKeepsTheUsersOwnCart() {
		// Merge example: for shop 1001 the user has items 10:1 and 11:1 and the guest cart has
		// 11:2 and 12:1; the result keeps 10:1, takes the guest's 11:2, adds 12:1 and leaves shop
		// 1002 untouched.
		CommonUtil.savePref(app, "shopcart13800000001", "{\"1001\":{\"10\":{\"10\":1},\"11\":{\"11\":1}},\"1002\":{\"20\":{\"20\":3}}}");
		CommonUtil.savePref(app, "shopcart", "{\"1001\":{\"11\":{\"11\":2},\"12\":{\"12\":1}}}");
		toastOf(logIn(open("activity", "ShopcartActivity"), "13800000001", "abc123"));
		JSONObject merged = JSON.parseObject("{\"1001\":{\"10\":{\"10\":1},\"11\":{\"11\":2},\"12\":{\"12\":1}},\"1002\":{\"20\":{\"20\":3}}}");
		// Compared as parsed objects, so key order does not matter.
		assertEquals(merged, JSON.parseObject(CommonUtil.getPref(app, "shopcart13800000001")));
		// with no guest cart, the user's saved cart stays as it was
		CommonUtil.removePref(app, "shopcart");
		toastOf(logIn(open("activity", "ShopcartActivity"), "13800000001", "abc123"));
		assertEquals(merged, JSON.parseObject(CommonUtil.getPref(app, "shopcart13800000001")));
	}

	@Test
	public void registerSendsACodeCountsDownAndSwitchesToTheLoginTab() {
		LoginActivity login = open(null, null);
		login.findViewById(R.id.registerTab).performClick();
		View root = login.registerFragment.getView();
		type(root, R.id.userText, "13900000001");
		Button sms = root.findViewById(R.id.authCode_button);
		assertEquals("验证码发送成功，请注意查收", toastOf(sms));
		// Idling runs the countdown's first step, so the label shows 60 and the button is
		// disabled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("获取验证码(60)", sms.getText().toString());
		assertFalse(sms.isEnabled());
		type(root, R.id.passwordText, "new_pw1");
		// The code that AccountRoutes recorded for this number.
		type(root, R.id.authCode_text, AccountRoutes.smsCode("13900000001"));
		assertEquals("注册成功", toastOf(root.findViewById(R.id.register_btn)));
		assertTrue(((RadioButton) login.findViewById(R.id.loginTab)).isChecked());
		// Sixty-two seconds lets the countdown run out even after the page switched to login,
		// restoring the label and the button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
		assertEquals("获取验证码", sms.getText().toString());
		assertTrue(sms.isEnabled());
		assertEquals("登陆成功", toastOf(logIn(login, "13900000001", "new_pw1")));
	}

	@Test
	public void recreatedScreenKeepsOnePairOfPagesAndItsTabsStillSwitch() {
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup();
		controller.get().findViewById(R.id.registerTab).performClick();
		// After recreating on the register tab, the tab content must hold just the two pages, not
		// a second copy, with the register page still the one shown.
		LoginActivity login = controller.recreate().get();
		assertEquals(2, ((ViewGroup) login.findViewById(R.id.tab_content)).getChildCount());
		assertEquals(View.VISIBLE, login.registerFragment.getView().getVisibility());
		assertEquals(View.GONE, login.loginFragment.getView().getVisibility());
		login.findViewById(R.id.loginTab).performClick();
		// Idle so the tab switch is applied before the visibility checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, login.loginFragment.getView().getVisibility());
		assertEquals(View.GONE, login.registerFragment.getView().getVisibility());
	}

	@Test
	public void registerRefusesTakenPhonesBadInputAndWrongCodes() {
		LoginActivity login = open(null, null);
		login.findViewById(R.id.registerTab).performClick();
		View root = login.registerFragment.getView();
		View sms = root.findViewById(R.id.authCode_button);
		View register = root.findViewById(R.id.register_btn);
		type(root, R.id.userText, "13800000001");
		// A registered number is refused before any code is sent, and a seven-digit number fails
		// the format check.
		assertEquals("该号码已注册，不能获取验证码", toastOf(sms));
		type(root, R.id.userText, "1390000");
		assertEquals("手机号码格式不正确", toastOf(sms));
		type(root, R.id.userText, "13900000002");
		type(root, R.id.passwordText, "abc");
		type(root, R.id.authCode_text, "123456");
		// A three-character password is refused before the code is checked.
		assertEquals("密码格式不正确,密码为6-15个字符,可以为字母,数字和下划线", toastOf(register));
		type(root, R.id.passwordText, "abc123");
		toastOf(sms);
		String code = AccountRoutes.smsCode("13900000002");
		// Picks a code certain to differ from the one that was sent, so registration fails on the
		// code alone.
		type(root, R.id.authCode_text, code.equals("000000") ? "000001" : "000000");
		assertEquals("验证码错误", toastOf(register));

		// The terms link opens WebActivity with the title and the URL taken from the
		// register_service_url resource.
		root.findViewById(R.id.goRegisterService).performClick();
		Intent terms = shadowOf(login).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
		assertEquals("注册服务协议", terms.getStringExtra("title"));
		assertEquals(login.getString(R.string.register_service_url), terms.getStringExtra("url"));
	}
}
