/*
 * Keeps the context and listener that each UserLoginTask uses. login and loginWithParams only
 * start a task and return, so the outcome arrives later through one listener callback.
 */
package com.evvetec.http;

import android.content.Context;

import com.evvetec.callback.UserLoginListener;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts a request that needs the login: a reply of exactly "notlogin" logs in again with the saved userid and
 * password and repeats the request once. The reply comes on the main thread to the listener.
 */
public final class UserLogin {
    /**
     * The login endpoint; UserLoginTask accepts a login only when its reply body is exactly
     * "success".
     */
    static final String LOGIN_URL = "http://203.0.113.10:6060/AndroidServer/user/login";
    final Context context;
    final UserLoginListener listener;

    public UserLogin(Context context, UserLoginListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void login(String url) {
        loginWithParams(url, null);
    }

    public void loginWithParams(String url, List<NameValuePair> params) {
        new UserLoginTask(this, url, params).execute();
    }
}
