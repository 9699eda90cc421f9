/* Wrapper for com.squareup.picasso.RequestCreator, returned by the short-named Picasso facade s
 * (the app only chains on it, never names the type, so the name is free and clashes with no
 * Picasso 2.5.2 class). Hands each call on to the real RequestCreator. */
package com.squareup.picasso;

import android.widget.ImageView;

public final class RequestCreatorFacade {

    private final RequestCreator creator;

    RequestCreatorFacade(RequestCreator creator) {
        this.creator = creator;
    }

    /** RequestCreator.placeholder(int). */
    public RequestCreatorFacade a(int placeholderResId) {
        creator.placeholder(placeholderResId);
        return this;
    }

    /** RequestCreator.error(int). */
    public RequestCreatorFacade b(int errorResId) {
        creator.error(errorResId);
        return this;
    }

    /** RequestCreator.resize(int, int). */
    public RequestCreatorFacade a(int targetWidth, int targetHeight) {
        creator.resize(targetWidth, targetHeight);
        return this;
    }

    /** RequestCreator.into(ImageView). */
    public void a(ImageView target) {
        creator.into(target);
    }

    /** RequestCreator.into(ImageView, Callback). */
    public void a(ImageView target, e callback) {
        creator.into(target, callback);
    }
}
