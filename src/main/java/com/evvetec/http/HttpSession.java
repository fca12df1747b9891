/*
 * Holds the app's single HTTP client, created on the first getInstance call, so every request
 * shares one connection pool and one cookie store. getCookie flattens that store into the header
 * value that HttpRequester sends with each post.
 */
package com.evvetec.http;

import java.net.ProxySelector;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;

/**
 * The one HTTP client of the app (HttpRequester, UserLogin, ImageLoader), shared so that they share the login
 * cookie. Pooled connections, safe for many threads; the JVM properties http.proxyHost/http.proxyPort are its
 * proxy when they are set.
 */
public final class HttpSession extends DefaultHttpClient {
    /**
     * Set once under the class lock in getInstance and never cleared.
     */
    private static HttpSession instance;

    private HttpSession(ThreadSafeClientConnManager manager) {
        super(manager);
        // At most 40 open connections in all, and 20 to any one route.
        manager.setMaxTotal(40);
        manager.setDefaultMaxPerRoute(20);
        // Connecting may take up to 20 seconds and each wait for data up to 30 seconds before the
        // call throws.
        HttpConnectionParams.setConnectionTimeout(getParams(), 20000);
        HttpConnectionParams.setSoTimeout(getParams(), 30000);
        setRoutePlanner(new ProxySelectorRoutePlanner(manager.getSchemeRegistry(), ProxySelector.getDefault()));
    }

    public static synchronized HttpSession getInstance() {
        if (instance == null) {
            SchemeRegistry registry = new SchemeRegistry();
            // Only plain http on port 80 is registered, so other schemes have no socket factory.
            registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
            instance = new HttpSession(new ThreadSafeClientConnManager(registry));
        }
        return instance;
    }

    /** The value of a Cookie header holding every cookie of every host, "" when there is none. */
    public String getCookie() {
        StringBuilder cookies = new StringBuilder();
        for (Cookie cookie : getCookieStore().getCookies()) {
            // The separator goes in only between cookies: cookies a=1 and b=2 give "a=1; b=2".
            if (cookies.length() > 0) {
                cookies.append("; ");
            }
            cookies.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return cookies.toString();
    }
}
