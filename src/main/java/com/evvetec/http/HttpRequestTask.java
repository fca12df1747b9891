/*
 * Runs one post on a background thread and hands the outcome to the requester's listener on the
 * main thread. A null body means failure and goes to onError; otherwise the secondary flag picks
 * onSecondaryResult or onResult.
 */
package com.evvetec.http;

import android.os.AsyncTask;

import java.util.List;

import org.apache.http.NameValuePair;

/** One HttpRequester call: posts in the background, then calls its listener on the main thread. */
final class HttpRequestTask extends AsyncTask<Void, Void, String> {
    final HttpRequester requester;
    final String url;
    final List<NameValuePair> params;
    final boolean secondary;

    HttpRequestTask(HttpRequester requester, String url, List<NameValuePair> params, boolean secondary) {
        this.requester = requester;
        this.url = url;
        this.params = params;
        this.secondary = secondary;
    }

    @Override
    protected String doInBackground(Void... none) {
        try {
            return HttpRequester.post(url, params);
        } catch (Exception e) {
            // Any failure, including a status other than 200, becomes null, which onPostExecute
            // turns into onError.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String body) {
        if (body == null) {
            requester.listener.onError();
        } else if (secondary) {
            requester.listener.onSecondaryResult(body);
        } else {
            requester.listener.onResult(body);
        }
    }
}
