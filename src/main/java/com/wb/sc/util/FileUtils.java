package com.wb.sc.util;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/**
 * File helpers.
 */
public class FileUtils {

    /** The whole content of the file, or null when it can't be read. */
    public static byte[] File2byte(File file) {
        // The source is closed on every path; a missing file also yields null.
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
