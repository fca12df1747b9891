/*
 * Runs the request on a background thread. On a "notlogin" reply it reads the saved userid and
 * password, posts them to the login URL, and on "success" repeats the request once. The
 * loginRequired flag set there is read in onPostExecute on the main thread, which picks onError,
 * onLoginRequired or onResult.
 */
package com.evvetec.http;

import android.os.AsyncTask;

import com.evvetec.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** One UserLogin call: the request, and on "notlogin" a new login and one retry; then one callback. */
final class UserLoginTask extends AsyncTask<Void, Void, String> {
    final UserLogin owner;
    final String url;
    final List<NameValuePair> params;
    /**
     * True when the final reply is still "notlogin", including when no credentials are saved or
     * the login is refused.
     */
    boolean loginRequired;

    UserLoginTask(UserLogin owner, String url, List<NameValuePair> params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }

    @Override
    protected String doInBackground(Void... none) {
        try {
            String body = HttpRequester.post(url, params);
            if ("notlogin".equals(body)) {
                String userid = CommonUtil.getPref(owner.context, "userid");
                String password = CommonUtil.getPref(owner.context, "password");
                loginRequired = true;
                if (CommonUtil.isBlank(userid) || CommonUtil.isBlank(password)) {
                    // Without both credentials no login is tried; the "notlogin" body is returned
                    // with the flag set.
                    return body;
                }
                List<NameValuePair> login = new ArrayList<NameValuePair>();
                login.add(new BasicNameValuePair("name", userid));
                login.add(new BasicNameValuePair("password", password));
                login.add(new BasicNameValuePair("authCode", ""));
                if (!"success".equals(HttpRequester.post(UserLogin.LOGIN_URL, login))) {
                    return body;
                }
                body = HttpRequester.post(url, params);
                // The retry clears the flag unless the server again answers "notlogin", so each
                // task logs in at most once.
                loginRequired = "notlogin".equals(body);
            }
            return body;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String body) {
        // A thrown exception wins over the flag: if the login or retry post fails, onError is
        // called even though loginRequired is true.
        if (body == null) {
            owner.listener.onError();
        } else if (loginRequired) {
            owner.listener.onLoginRequired(owner.context);
        } else {
            owner.listener.onResult(owner.context, body);
        }
    }
}
