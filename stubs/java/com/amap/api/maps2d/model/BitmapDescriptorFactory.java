/* Stand-in for the AMap 2D map's BitmapDescriptorFactory (com.amap.api.maps2d.model): marker icons from
 * a bitmap or a drawable resource. As in the real map, resources are read through the context of the
 * first MapView made (none before that: null). */
package com.amap.api.maps2d.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptorFactory {

    /** Set by the stand-in MapView. */
    public static Context context;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        return context == null ? null : fromBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
    }
}
