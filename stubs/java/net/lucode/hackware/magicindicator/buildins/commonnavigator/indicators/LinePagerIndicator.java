/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served: a small
 * working tab strip over a ViewPager.
 * LinePagerIndicator: a line lineWidth wide under the selected title (the one caller's
 * mode 2). It slides to a newly selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private View title;
    private float centerX = -1;
    private ValueAnimator animator;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Only mode 2 (the line lineWidth wide) is used. */
    public void setMode(int mode) {
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * Keeps only the first colour, used for every tab; the library's LinePagerIndicator keeps the
     * whole list and blends between the colours of neighbouring pages while the pager scrolls.
     */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    /**
     * Moves only when a page is selected; the library's indicator instead follows the pager's
     * scroll offset as the user drags.
     */
    @Override
    public void onSelected(View title, boolean animate, TimeInterpolator interpolator, long duration) {
        this.title = title;
        if (animator != null) {
            animator.cancel();
        }
        float target = title.getLeft() + title.getWidth() / 2f;
        if (animate && centerX >= 0 && duration > 0 && title.getWidth() > 0) {
            animator = ValueAnimator.ofFloat(centerX, target);
            animator.setDuration(duration);
            animator.setInterpolator(interpolator);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator a) {
                    centerX = (Float) a.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            centerX = title.getWidth() > 0 ? target : -1;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = centerX >= 0 ? centerX : title.getLeft() + title.getWidth() / 2f;
        float w = lineWidth;
        RectF r = new RectF(cx - w / 2, getHeight() - lineHeight, cx + w / 2, getHeight());
        canvas.drawRoundRect(r, roundRadius, roundRadius, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (title != null && (animator == null || !animator.isRunning())) {
            centerX = title.getLeft() + title.getWidth() / 2f;
        }
    }
}
