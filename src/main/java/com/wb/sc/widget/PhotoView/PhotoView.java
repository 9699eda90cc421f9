package com.wb.sc.widget.PhotoView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms once {@link #enable()} is called: pinch to scale (1x to 3x), double tap to
 * toggle 2x, drag to pan a zoomed image. The zoom sits on top of the fit the scale type gives, so
 * the image starts as the scale type lays it out.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;

    /**
     * zoom holds the user's scaling and panning in view coordinates. drawn is the scale type's fit
     * followed by zoom.
     */
    private final Matrix zoom = new Matrix();
    private final Matrix drawn = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean enabled;
    /**
     * The caller's scale type is kept apart because apply sets MATRIX on the view itself.
     */
    private ScaleType fitType = ScaleType.FIT_CENTER;

    public PhotoView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // The factor is clamped so the total zoom stays within 1x to 3x. For example, at
                // 2.5 a factor of 1.5 is cut to 1.2.
                factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x returns to the fit; otherwise the image zooms 2x around the
                // tapped point.
                if (getScale() > 1f) {
                    zoom.reset();
                } else {
                    zoom.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        enabled = true;
        apply();
    }

    /** The zoom over the scale type's fit: 1 when not zoomed. */
    public float getScale() {
        float[] v = new float[9];
        zoom.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // MATRIX is never taken as the fit, since apply sets it on every call.
        if (scaleType != ScaleType.MATRIX) {
            fitType = scaleType;
        }
        if (enabled) {
            apply();
        } else {
            // Before enable the view behaves as a plain ImageView.
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image starts unzoomed.
        zoom.reset();
        apply();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // The fit depends on the view's size, so it is redone when the frame changes.
        apply();
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // a zoomed image keeps the drag; at 1x the pager may take it
        getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        return true;
    }

    /** Draws the fit of the scale type with the zoom on top, kept so the image covers its space. */
    private void apply() {
        Drawable d = getDrawable();
        // Nothing is laid out before enable, before the view has a size, or for drawables with no
        // intrinsic width.
        if (!enabled || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        float w = getWidth(), h = getHeight(), dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        // For example, view 1080×1920 and image 2000×1000 give fit 0.54, so 1080×540 drawn 690
        // down.
        float fit = Math.min(w / dw, h / dh);
        if (fitType == ScaleType.CENTER_INSIDE) {
            fit = Math.min(fit, 1f);
        }
        drawn.setScale(fit, fit);
        drawn.postTranslate((w - dw * fit) / 2, (h - dh * fit) / 2);
        drawn.postConcat(zoom);
        RectF rect = new RectF(0, 0, dw, dh);
        drawn.mapRect(rect);
        // Smaller than the view: centred. Larger: the edge is pulled back so no gap shows.
        float ox = rect.width() <= w ? (w - rect.width()) / 2 - rect.left
                : (rect.left > 0 ? -rect.left : (rect.right < w ? w - rect.right : 0));
        float oy = rect.height() <= h ? (h - rect.height()) / 2 - rect.top
                : (rect.top > 0 ? -rect.top : (rect.bottom < h ? h - rect.bottom : 0));
        // The correction also goes into zoom so the next gesture starts from the bounded position.
        zoom.postTranslate(ox, oy);
        drawn.postTranslate(ox, oy);
        super.setScaleType(ScaleType.MATRIX);
        setImageMatrix(drawn);
    }
}
