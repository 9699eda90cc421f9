/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), under the names the app calls it by. A small
 * working replacement written from the app's calls: no camera can be had, so a capture reports a
 * failure; a gallery pick is a real ACTION_PICK whose picture is reported as a file path.
 */
package com.jph.takephoto.model;

/** LubanOptions. */
public class c {
    int maxWidth;
    int maxHeight;
    int maxSize;

    /** Builder. */
    public static class a {
        private final c options = new c();

        public a c(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public a b(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public a a(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public c a() {
            return options;
        }
    }
}
