/*
 * Stand-in for the TakePhoto library (com.jph.takephoto). A small working replacement written from the
 * app's calls: no camera can be had, so a capture reports a failure; a gallery pick is a real
 * ACTION_PICK whose picture is reported as a file path.
 */
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

/** The stand-in returns pictures uncompressed, whatever the config. */
public class CompressConfig {
    private final LubanOptions luban;
    private boolean reserveRaw;

    private CompressConfig(LubanOptions luban) {
        this.luban = luban;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig(null);
    }

    public CompressConfig enableReserveRaw(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
        return this;
    }
}
