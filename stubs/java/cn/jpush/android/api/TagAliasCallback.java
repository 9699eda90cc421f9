/* Stand-in for JPush's TagAliasCallback: the push service can't be had, so the stand-in
 * JPushInterface never calls it. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
