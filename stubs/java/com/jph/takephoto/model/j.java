/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), under the names the app calls it by. A small
 * working replacement written from the app's calls: no camera can be had, so a capture reports a
 * failure; a gallery pick is a real ACTION_PICK whose picture is reported as a file path.
 */
package com.jph.takephoto.model;

/** TakePhotoOptions. */
public class j {
    boolean withOwnGallery;
    boolean correctImage;

    /** Builder. */
    public static class a {
        private final j options = new j();

        public a a(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public a b(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public j a() {
            return options;
        }
    }
}
