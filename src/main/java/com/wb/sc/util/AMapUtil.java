package com.wb.sc.util;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;

/**
 * Route helpers of the AMap demos: readable durations and lengths, and a search point as a map point.
 */
public class AMapUtil {

    /** 3725 s gives "1小时2分钟", 125 s "2分钟", 40 s "40秒". */
    public static String getFriendlyTime(int second) {
        // Exactly 3600 s falls through to minutes: "60分钟".
        if (second > 3600) {
            return second / 3600 + "小时" + second % 3600 / 60 + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /** 12345 m gives "12公里", 2345 m "2.3公里", 345 m "300米", 34 m "30米" (at least "10米"). */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter > 10000) {
            return lenMeter / 1000 + "公里";
        }
        // Exactly 10000 m lands here and gives "10.0公里".
        if (lenMeter > 1000) {
            return new DecimalFormat("##0.0").format(lenMeter / 1000f) + "公里";
        }
        if (lenMeter > 100) {
            // Rounded down to 50 m: 149 gives "100米", 1000 gives "1000米".
            return lenMeter / 50 * 50 + "米";
        }
        // At most 100 m, rounded down to 10 m with a floor of 10, so 0 and negatives give "10米".
        return Math.max(10, lenMeter / 10 * 10) + "米";
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
