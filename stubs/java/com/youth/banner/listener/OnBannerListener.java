/* Stand-in for youth Banner's OnBannerListener (not served): told the position of a clicked page. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
