/*
 * Stand-in for Advanced-Luban's OnMultiCompressListener (me.shaohui.advancedluban, not served): told when a
 * compression of several files starts, succeeds or fails.
 */
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> files);

    void onError(Throwable t);
}
