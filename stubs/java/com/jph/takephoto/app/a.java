/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), under the names the app calls it by. A small
 * working replacement written from the app's calls: no camera can be had, so a capture reports a
 * failure; a gallery pick is a real ACTION_PICK whose picture is reported as a file path.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.model.i;
import com.jph.takephoto.model.j;

/** TakePhoto: what a TakePhotoActivity asks for. */
public interface a {

    /** Takes a picture into the file of outPutUri. */
    void a(Uri outPutUri);

    /** Picks a picture from the gallery. */
    void a();

    void a(j options);

    void a(com.jph.takephoto.a.a config, boolean showCompressDialog);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** TakeResultListener: the outcome of a capture or pick. */
    interface TakeResultListener {
        void takeSuccess(i result);

        void takeFail(i result, String msg);

        void takeCancel();
    }
}
