/* Stand-in for Huawei's HMSAgent, under the short name the app uses: the HMS service can't be had;
 * init does nothing and reports that nothing was set up. */
package com.huawei.android.hms.agent;

import android.app.Application;

public final class a_2 {

    private a_2() {
    }

    /** HMSAgent.init. */
    public static boolean a(Application application) {
        return false;
    }
}
