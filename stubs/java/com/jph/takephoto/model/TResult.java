/*
 * Stand-in for the TakePhoto library (com.jph.takephoto). A small working replacement written from the
 * app's calls: no camera can be had, so a capture reports a failure; a gallery pick is a real
 * ACTION_PICK whose picture is reported as a file path.
 */
package com.jph.takephoto.model;

/** The picture taken or picked. */
public class TResult {
    private final TImage image;

    public TResult(String path) {
        image = new TImage(path);
    }

    public TImage getImage() {
        return image;
    }
}
