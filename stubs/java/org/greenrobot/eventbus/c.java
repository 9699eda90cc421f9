/* Short ProGuard name used by the app for org.greenrobot.eventbus.EventBus; hands each call on to
 * the default EventBus. */
package org.greenrobot.eventbus;

public final class c {

    private static final c INSTANCE = new c();

    private c() {
    }

    /** EventBus.getDefault. */
    public static c a() {
        return INSTANCE;
    }

    /** EventBus.register. */
    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** EventBus.unregister. */
    public void a(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** EventBus.post. */
    public void b(Object event) {
        EventBus.getDefault().post(event);
    }
}
