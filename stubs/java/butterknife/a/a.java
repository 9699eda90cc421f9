/* Short ProGuard name used by the app for butterknife.internal.DebouncingOnClickListener; the
 * generated *_ViewBinding classes subclass it and override doClick(View), so the real listener's
 * debouncing does all the work. */
package butterknife.a;

import butterknife.internal.DebouncingOnClickListener;

public abstract class a extends DebouncingOnClickListener {

    public a() {
        super();
    }
}
