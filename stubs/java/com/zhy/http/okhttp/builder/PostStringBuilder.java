/* Stand-in for okhttputils (com.zhy.http.okhttp): POST builder sending a string body
 * (content + mediaType). Built over OkHttp 3. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // A null mediaType sends no content type here, while the library falls back to plain UTF-8
        // text.
        RequestBody body = RequestBody.create(mediaType, content);
        return new RequestCall(requestBuilder(httpUrl()).post(body).build());
    }
}
