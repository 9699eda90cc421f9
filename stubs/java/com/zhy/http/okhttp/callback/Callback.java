/* Stand-in for okhttputils (com.zhy.http.okhttp): the request callback. validateReponse and
 * parseNetworkResponse run on the OkHttp thread; onError, onResponse and inProgress on the
 * Android main thread. Built over OkHttp 3. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Unlike okhttputils, this callback has no onBefore or onAfter hooks.
 */
public abstract class Callback<T> {

    /** Download progress: fraction in [0, 1], total bytes (-1 if unknown). Main thread. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Whether the response counts as a success; false leads to onError. OkHttp thread. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    /** Turns the response into the result passed to onResponse. OkHttp thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
