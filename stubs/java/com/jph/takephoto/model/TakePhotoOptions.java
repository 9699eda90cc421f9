/*
 * Stand-in for the TakePhoto library (com.jph.takephoto). A small working replacement written from the
 * app's calls: no camera can be had, so a capture reports a failure; a gallery pick is a real
 * ACTION_PICK whose picture is reported as a file path.
 */
package com.jph.takephoto.model;

public class TakePhotoOptions {
    boolean withOwnGallery;
    boolean correctImage;

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
