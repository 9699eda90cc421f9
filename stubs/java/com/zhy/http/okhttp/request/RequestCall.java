/* Stand-in for okhttputils (com.zhy.http.okhttp): a built request; execute(callback) enqueues
 * it on the shared OkHttpClient and delivers the outcome on the Android main thread.
 * Built over OkHttp 3. */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestCall {

    /** Requests carry no id of their own here, so every callback receives 0. */
    private static final int ID = 0;

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        // A null callback is not swapped for a default one here, as the library does.
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // There is no check for a cancelled call before the response is handled, while the
                // library reports such a call as an error.
                try {
                    if (!callback.validateReponse(response, ID)) {
                        deliverError(callback, call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    T result = callback.parseNetworkResponse(response, ID);
                    deliverSuccess(callback, result);
                } catch (Exception e) {
                    deliverError(callback, call, e);
                } finally {
                    ResponseBody body = response.body();
                    if (body != null) {
                        body.close();
                    }
                }
            }
        });
    }

    private static <T> void deliverError(final Callback<T> callback, final Call call, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
            }
        });
    }

    private static <T> void deliverSuccess(final Callback<T> callback, final T result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, ID);
            }
        });
    }
}
