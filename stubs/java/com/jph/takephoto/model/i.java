/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), under the names the app calls it by. A small
 * working replacement written from the app's calls: no camera can be had, so a capture reports a
 * failure; a gallery pick is a real ACTION_PICK whose picture is reported as a file path.
 */
package com.jph.takephoto.model;

/** TResult: the picture taken or picked. */
public class i {
    private final TImage image;

    public i(String path) {
        image = new TImage(path);
    }

    /** getImage. */
    public TImage b() {
        return image;
    }

    /** TImage: one picture file. */
    public static class TImage {
        private final String path;

        TImage(String path) {
            this.path = path;
        }

        /** The picture's file path. */
        public String a() {
            return path;
        }
    }
}
