/*
 * Checks that each HttpRequester call reports to the listener callback tied to the way it was
 * made: fetchWithParams to onResult, fetchWithSecondaryCallback to onSecondaryResult, and an
 * unknown route to onError. Every callback writes a tagged string into the shared reply field.
 * Each step clears reply, fires one call and waits until a callback sets it, so the steps must run
 * one at a time and in this order.
 */
package com.evvetec.http;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evvetec.TestSupport;
import com.evvetec.callback.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequesterTest {
    static final String LOGIN = "http://203.0.113.10:6060/AndroidServer/user/login";
    /**
     * Null until a callback fires; it is reset before each later call so that await() returns only
     * on that call's own reply.
     */
    String reply;

    /** Records which callback came, with its body. */
    final HttpRequester requester = new HttpRequester(RuntimeEnvironment.getApplication(), new HttpRequestListener() {
        public void onResult(String result) {
            reply = "result:" + result;
        }

        public void onSecondaryResult(String result) {
            reply = "secondary:" + result;
        }

        public void onError() {
            reply = "error";
        }
    });

    void await() {
        TestSupport.waitFor(() -> reply != null);
    }

    @Test
    public void repliesGoToTheCallbackOfTheCall() {
        TestSupport.server();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("name", "13800000002"));
        params.add(new BasicNameValuePair("password", "abc123"));
        // The name and password go as name/value pairs, and the test expects the body success to
        // reach onResult.
        requester.fetchWithParams(LOGIN, params);
        await();
        assertEquals("result:success", reply);

        reply = null;
        // The expected id is the name logged in above, so this step depends on the first one
        // having run.
        requester.fetchWithSecondaryCallback("http://203.0.113.7:6060/EvveTecServer/user/findUserId", null);
        await();
        assertEquals("secondary:13800000002", reply);

        reply = null;
        // An unknown route is expected to reach onError rather than either result callback.
        requester.fetch("http://203.0.113.10:6060/AndroidServer/user/noSuchRoute");
        await();
        assertEquals("error", reply);
    }
}
