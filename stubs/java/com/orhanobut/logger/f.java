/* Short ProGuard name used by the app for com.orhanobut.logger.Logger; hands each call on to it.
 * Mapping by use: c = d (debug), a = i (info), b = e (error), d = w (warning),
 * a(LogAdapter) = addLogAdapter. */
package com.orhanobut.logger;

public final class f {

    private f() {
    }

    /** Logger.addLogAdapter. */
    public static void a(LogAdapter adapter) {
        Logger.addLogAdapter(adapter);
    }

    /** Logger.i. */
    public static void a(String message, Object... args) {
        Logger.i(message, args);
    }

    /** Logger.e. */
    public static void b(String message, Object... args) {
        Logger.e(message, args);
    }

    /** Logger.d(String, Object...). */
    public static void c(String message, Object... args) {
        Logger.d(message, args);
    }

    /** Logger.d(Object). */
    public static void c(Object object) {
        Logger.d(object);
    }

    /** Logger.w. */
    public static void d(String message, Object... args) {
        Logger.w(message, args);
    }
}
