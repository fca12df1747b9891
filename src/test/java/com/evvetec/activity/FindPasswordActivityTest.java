/*
 * Tests the password reset, which runs in steps: phone and picture captcha, then the SMS code sent
 * to that phone, then the new password twice, ending on a done page. setUp waits until the server
 * has made a captcha, so UserRoutes.lastCaptcha can be typed in. Each step's views replace the
 * previous ones inside tab_content, so waits look for a view that only the next step has. The
 * second test checks what each step refuses.
 */
package com.evvetec.activity;

import static com.evvetec.activity.LoginActivityTest.toastOf;
import static com.evvetec.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountRoutes;
import stubserver.UserRoutes;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {
	private FindPasswordActivity activity;

	@Before
	public void setUp() {
		TestSupport.server();
		UserRoutes.lastCaptcha = null;
		activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		// The captcha is fetched asynchronously when the screen opens.
		TestSupport.waitFor(() -> UserRoutes.lastCaptcha != null);
	}

	/**
	 * The content under tab_content changes with each step, so views are looked up again each time
	 * rather than kept.
	 */
	private View root() {
		return activity.findViewById(R.id.tab_content);
	}

	/** Step 1 with the captcha shown, then waits for step 2. */
	private void passStepOne(String phone) {
		type(root(), R.id.userText, phone);
		type(root(), R.id.authCodeText, UserRoutes.lastCaptcha);
		root().findViewById(R.id.nextBtn).performClick();
		// mobileText only exists in step 2, so its appearance marks the change of step.
		TestSupport.waitFor(() -> root().findViewById(R.id.mobileText) != null);
	}

	@Test
	public void phoneCaptchaSmsCodeAndNewPasswordResetThePassword() {
		assertEquals("找回密码", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		passStepOne("13800000001");
		// Step 2 masks the middle four digits of the phone number.
		assertEquals("138****0001", ((TextView) root().findViewById(R.id.mobileText)).getText().toString());
		// Pressing authCode sends the SMS code; AccountRoutes.smsCode then reads the code that was
		// sent to that number.
		assertEquals("验证码发送成功，请注意查收", toastOf(root().findViewById(R.id.authCode)));
		type(root(), R.id.authcodeText, AccountRoutes.smsCode("13800000001"));
		root().findViewById(R.id.nextBtn).performClick();
		TestSupport.waitFor(() -> root().findViewById(R.id.password1) != null);
		type(root(), R.id.password1, "newpw_1");
		type(root(), R.id.password2, "newpw_2");
		// Mismatched passwords are refused with a toast, and the step stays open.
		assertEquals("确认密码与输入的新密码不相符", toastOf(root().findViewById(R.id.sureBtn)));
		type(root(), R.id.password2, "newpw_1");
		root().findViewById(R.id.sureBtn).performClick();
		TestSupport.waitFor(() -> root().findViewById(R.id.returnBtn) != null);
		// On the done page the fourth step label takes the highlight color and the third no longer
		// has it.
		assertEquals(0xffff6600, ((TextView) activity.findViewById(R.id.topText4)).getCurrentTextColor());
		assertEquals(0xff000000, ((TextView) activity.findViewById(R.id.topText3)).getCurrentTextColor());
		root().findViewById(R.id.returnBtn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eachStepRefusesWhatTheServerDoesNotKnow() {
		type(root(), R.id.userText, "13800000001");
		type(root(), R.id.authCodeText, "wrong");
		String shown = UserRoutes.lastCaptcha;
		assertEquals("验证码填写错误，请重新输入", toastOf(root().findViewById(R.id.nextBtn)));
		// A wrong captcha makes the screen fetch a new one; comparing references is enough because
		// each new captcha arrives as a new String.
		TestSupport.waitFor(() -> UserRoutes.lastCaptcha != shown);
		type(root(), R.id.userText, "13911112222");
		type(root(), R.id.authCodeText, UserRoutes.lastCaptcha);
		assertEquals("该手机号尚未注册", toastOf(root().findViewById(R.id.nextBtn)));
		String used = UserRoutes.lastCaptcha; // each try uses the captcha up: the user asks for a new one
		root().findViewById(R.id.changeAuthCode).performClick();
		TestSupport.waitFor(() -> UserRoutes.lastCaptcha != used);

		passStepOne("13800000002");
		// A code typed before any code was requested for this number is reported as expired.
		type(root(), R.id.authcodeText, "123456");
		assertEquals("验证码已经过期,请重新获取", toastOf(root().findViewById(R.id.nextBtn)));
		toastOf(root().findViewById(R.id.authCode));
		String code = AccountRoutes.smsCode("13800000002");
		// Types six digits that are sure to differ from the code actually sent, so the wrong-code
		// refusal always happens.
		type(root(), R.id.authcodeText, code.equals("000000") ? "000001" : "000000");
		assertEquals("验证码输入有误,请重新填写", toastOf(root().findViewById(R.id.nextBtn)));
	}
}
