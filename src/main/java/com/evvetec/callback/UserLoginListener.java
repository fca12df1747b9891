package com.evvetec.callback;

import android.content.Context;

/** Reply of a UserLogin call, delivered on the main thread: exactly one of these per call. */
public interface UserLoginListener {
    /** Transport failure or a status other than 200. */
    void onError();

    /** Not logged in and no usable saved login. */
    void onLoginRequired(Context context);

    /** The reply body of a request made while logged in. */
    void onResult(Context context, String result);
}
