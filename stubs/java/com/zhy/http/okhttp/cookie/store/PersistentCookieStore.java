/* Stand-in for okhttputils (com.zhy.http.okhttp): cookie store kept in memory and persisted to
 * SharedPreferences (each cookie in its Set-Cookie form). Built over OkHttp 3. */
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {

    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public PersistentCookieStore(Context context) {
        // Cookies are kept in a different preference file and format from the library's, so
        // cookies that the library saved are not read back here.
        prefs = context.getSharedPreferences("http_cookies", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String[] key = entry.getKey().split("\\|", 3);
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(key[0]).build();
            Cookie cookie = Cookie.parse(url, (String) entry.getValue());
            if (cookie != null) {
                cookies.put(entry.getKey(), cookie);
            }
        }
    }

    @Override
    public synchronized void add(HttpUrl url, List<Cookie> newCookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : newCookies) {
            String key = cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
            cookies.put(key, cookie);
            editor.putString(key, cookie.toString());
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : getCookies()) {
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /** Unexpired cookies; expired ones are dropped from memory and storage here. */
    @Override
    public synchronized List<Cookie> getCookies() {
        long now = System.currentTimeMillis();
        List<Cookie> result = new ArrayList<>();
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : new ArrayList<>(cookies.keySet())) {
            Cookie cookie = cookies.get(key);
            if (cookie.expiresAt() < now) {
                cookies.remove(key);
                editor.remove(key);
            } else {
                result.add(cookie);
            }
        }
        editor.apply();
        return result;
    }

    @Override
    public synchronized boolean removeAll() {
        prefs.edit().clear().apply();
        cookies.clear();
        return true;
    }
}
