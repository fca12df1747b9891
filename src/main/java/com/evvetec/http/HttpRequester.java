/*
 * Builds form-encoded POST requests against the shared HttpSession and runs each in a new
 * HttpRequestTask. That task calls the static post off the main thread and reports to the listener
 * kept here. Every fetch method returns at once, and each call later gives exactly one callback.
 */
package com.evvetec.http;

import android.content.Context;

import com.evvetec.callback.HttpRequestListener;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

/** Posts to the server through the HttpSession, each call in its own task; the reply comes on the main thread. */
public final class HttpRequester {
    final HttpRequestListener listener;

    /**
     * The context is not kept; only the listener is stored for the tasks to call.
     */
    public HttpRequester(Context context, HttpRequestListener listener) {
        this.listener = listener;
    }

    public void fetch(String url) {
        fetchWithParams(url, null);
    }

    /** The reply goes to onResult, a failure to onError. */
    public void fetchWithParams(String url, List<NameValuePair> params) {
        new HttpRequestTask(this, url, params, false).execute();
    }

    /** The reply goes to onSecondaryResult (a further page), a failure to onError. */
    public void fetchWithSecondaryCallback(String url, List<NameValuePair> params) {
        new HttpRequestTask(this, url, params, true).execute();
    }

    /** One POST with the session cookie; the body of a 200 reply. */
    static String post(String url, List<NameValuePair> params) throws IOException {
        HttpSession session = HttpSession.getInstance();
        HttpPost post = new HttpPost(url);
        // The session's cookies, including the login cookie, are sent by hand on every request.
        post.setHeader("Cookie", session.getCookie());
        if (params != null) {
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        }
        HttpResponse response = session.execute(post);
        // Reading the body first consumes the entity, which lets the pooled connection be reused
        // even when the status is not 200.
        String body = EntityUtils.toString(response.getEntity(), "UTF-8");
        // Any other status throws, e.g. a 500 reply ends as IOException "HTTP 500".
        if (response.getStatusLine().getStatusCode() != 200) {
            throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
        }
        return body;
    }
}
