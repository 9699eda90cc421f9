/* Stand-in for okhttputils (com.zhy.http.okhttp): callback whose result is the response body
 * as a string. Built over OkHttp 3. */
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
