/*
 * Two-way result callback: success or error, each carrying a message string.
 */
package com.wb.sc.http;

public interface DataCallback {
    void success(String msg);

    void error(String msg);
}
