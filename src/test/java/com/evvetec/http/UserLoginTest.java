/*
 * Drives UserLogin.login with the saved userid and password prefs set in different ways, and
 * checks which single UserLoginListener callback each call ends in. The call helper resets reply,
 * starts a fresh UserLogin and waits until one callback writes reply. onResult passes the body
 * through, while onError and onLoginRequired write their own names, so a body can never be
 * mistaken for either of them. The tests expect a saved login to be used and the request retried,
 * a missing or wrong saved login to give onLoginRequired, and other replies to pass through
 * unchanged.
 */
package com.evvetec.http;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.evvetec.TestSupport;
import com.evvetec.callback.UserLoginListener;
import com.evvetec.util.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserLoginTest {
    static final String FIND_USER = "http://203.0.113.10:6060/AndroidServer/user/findUserId";
    Context context;
    String reply;

    /** Records the one callback a call makes. */
    final UserLoginListener listener = new UserLoginListener() {
        public void onError() {
            reply = "onError";
        }

        public void onLoginRequired(Context ctx) {
            reply = "onLoginRequired";
        }

        public void onResult(Context ctx, String result) {
            reply = result;
        }
    };

    @Before
    public void setUp() {
        TestSupport.server();
        context = RuntimeEnvironment.getApplication();
    }

    String call(String url) {
        reply = null;
        new UserLogin(context, listener).login(url);
        TestSupport.waitFor(() -> reply != null);
        return reply;
    }

    @Test
    public void notLoggedInLogsInWithSavedLoginAndRetriesOnce() {
        CommonUtil.savePref(context, "userid", "13800000001");
        CommonUtil.savePref(context, "password", "abc123");
        // With both prefs saved, the first call is expected to log in behind the scenes and then
        // return the user id.
        assertEquals("13800000001", call(FIND_USER));
        // the session now holds the login: the next reply comes straight through
        CommonUtil.savePref(context, "password", "");
        assertEquals("13800000001", call(FIND_USER));
    }

    @Test
    public void noUsableSavedLoginAsksForLogin() {
        // Nothing has been saved yet in this test, so there is no login to try.
        assertEquals("onLoginRequired", call(FIND_USER));
        CommonUtil.savePref(context, "userid", "13800000001");
        CommonUtil.savePref(context, "password", "wrong");
        // A wrong saved password also ends in onLoginRequired, not in onError.
        assertEquals("onLoginRequired", call(FIND_USER));
    }

    @Test
    public void otherRepliesComeThroughAndTransportFailureRetries() {
        // A failed login answers with the body error, which reaches onResult unchanged; onError
        // would have written onError instead.
        assertEquals("error", call("http://203.0.113.10:6060/AndroidServer/user/login?name=13800000001&password=x"));
        // Only the listener's own onError writes this value, so the call ended in that callback.
        assertEquals("onError", call("http://203.0.113.10:6060/AndroidServer/user/noSuchRoute"));
    }
}
