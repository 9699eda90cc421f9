/*
 * Stand-in for the TakePhoto library (com.jph.takephoto). A small working replacement written from the
 * app's calls: no camera can be had, so a capture reports a failure; a gallery pick is a real
 * ACTION_PICK whose picture is reported as a file path.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.app.TakePhoto;

/** of(listener).bind(takePhoto) gives the TakePhoto to call. */
public class TakePhotoInvocationHandler {

    private TakePhotoInvocationHandler() {
    }

    public static TakePhotoInvocationHandler of(Object invokeListener) {
        return new TakePhotoInvocationHandler();
    }

    /**
     * Returns takePhoto itself, ignoring the listener: unlike TakePhoto, no permission-checking
     * proxy wraps the calls.
     */
    public Object bind(TakePhoto takePhoto) {
        return takePhoto;
    }
}
