/* Stand-in for Huawei's HMSAgent: the HMS service can't be had; init does nothing and reports that
 * nothing was set up. */
package com.huawei.android.hms.agent;

import android.app.Application;

public final class HMSAgent {

    private HMSAgent() {
    }

    /**
     * Always false here; the real HMSAgent returns true once set up.
     */
    public static boolean init(Application application) {
        return false;
    }
}
