/* Short ProGuard name used by the app for com.orhanobut.logger.AndroidLogAdapter; callers subclass
 * it anonymously to override isLoggable, everything else is the real adapter. */
package com.orhanobut.logger;

public abstract class a extends AndroidLogAdapter {

    public a() {
        super();
    }
}
