/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), under the names the app calls it by. A small
 * working replacement written from the app's calls: no camera can be had, so a capture reports a
 * failure; a gallery pick is a real ACTION_PICK whose picture is reported as a file path.
 */
package com.jph.takephoto.a;

import com.jph.takephoto.model.c;

/** CompressConfig (the stand-in returns pictures uncompressed, whatever the config). */
public class a {
    private final c luban;
    private boolean reserveRaw;

    private a(c luban) {
        this.luban = luban;
    }

    /** ofLuban. */
    public static a a(c options) {
        return new a(options);
    }

    /** ofDefaultConfig. */
    public static a a() {
        return new a(null);
    }

    /** enableReserveRaw. */
    public a a(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
        return this;
    }
}
