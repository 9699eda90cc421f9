/* Stand-in for okhttputils (com.zhy.http.okhttp): the cookie store behind CookieJarImpl.
 * Built over OkHttp 3. */
package com.zhy.http.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    /** Stores cookies received from {@code url}; an already expired cookie deletes its match. */
    void add(HttpUrl url, List<Cookie> cookies);

    /** Unexpired cookies that apply to {@code url}. */
    List<Cookie> get(HttpUrl url);

    /** All unexpired cookies. */
    List<Cookie> getCookies();

    /**
     * The library also declares remove(url, cookie).
     */
    boolean removeAll();
}
