/*
 * Stand-in for the TakePhoto library (com.jph.takephoto). A small working replacement written from the
 * app's calls: no camera can be had, so a capture reports a failure; a gallery pick is a real
 * ACTION_PICK whose picture is reported as a file path.
 */
package com.jph.takephoto.model;

/** One picture file. */
public class TImage {
    private final String path;

    TImage(String path) {
        this.path = path;
    }

    /** The picture's file path. */
    public String getOriginalPath() {
        return path;
    }
}
