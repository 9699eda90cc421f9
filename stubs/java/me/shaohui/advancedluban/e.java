/*
 * Stand-in for Advanced-Luban's OnMultiCompressListener (me.shaohui.advancedluban, not served), under the
 * shortened name the app calls: told when a compression of several files starts, succeeds or fails.
 */
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface e {
    void onStart();

    void onSuccess(List<File> files);

    void onError(Throwable t);
}
