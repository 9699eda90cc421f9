/* Short ProGuard name used by the app for com.squareup.picasso.Picasso; hands each call on to it. */
package com.squareup.picasso;

import android.content.Context;

import java.io.File;

public final class s {

    private final Picasso picasso;

    private s(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.with. */
    public static s a(Context context) {
        return new s(Picasso.with(context));
    }

    /** Picasso.load(String). */
    public RequestCreatorFacade a(String path) {
        return new RequestCreatorFacade(picasso.load(path));
    }

    /** Picasso.load(File). */
    public RequestCreatorFacade a(File file) {
        return new RequestCreatorFacade(picasso.load(file));
    }

    /** Picasso.load(int). */
    public RequestCreatorFacade a(int resourceId) {
        return new RequestCreatorFacade(picasso.load(resourceId));
    }
}
