/* Short ProGuard name used by the app for butterknife.internal.Utils; hands each call on to it. */
package butterknife.a;

import android.view.View;

import butterknife.internal.Utils;

public final class b {

    private b() {
    }

    /** Utils.findRequiredView. */
    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** Utils.findRequiredViewAsType. */
    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /** Utils.castView. */
    public static <T> T b(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
