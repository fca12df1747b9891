package com.evvetec.callback;

/** Reply of an HttpRequester call, delivered on the main thread. */
public interface HttpRequestListener {
    /** Body of fetch / fetchWithParams. */
    void onResult(String result);

    /** Body of fetchWithSecondaryCallback (a further page). */
    void onSecondaryResult(String result);

    /** Transport failure or a status other than 200. */
    void onError();
}
