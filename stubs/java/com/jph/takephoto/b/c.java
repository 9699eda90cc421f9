/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), under the names the app calls it by. A small
 * working replacement written from the app's calls: no camera can be had, so a capture reports a
 * failure; a gallery pick is a real ACTION_PICK whose picture is reported as a file path.
 */
package com.jph.takephoto.b;

import com.jph.takephoto.app.a;

/** TakePhotoInvocationHandler: of(listener).bind(takePhoto) gives the TakePhoto to call. */
public class c {

    private c() {
    }

    public static c a(Object invokeListener) {
        return new c();
    }

    public Object a(a takePhoto) {
        return takePhoto;
    }
}
