/* Short ProGuard name used by the app for com.squareup.picasso.Callback; callers implement
 * onSuccess() and onError(), so it is the real interface under another name. */
package com.squareup.picasso;

public interface e extends Callback {
}
