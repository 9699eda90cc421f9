package com.wb.sc.widget.ninegrid.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.sc.widget.ninegrid.ImageInfo;
import com.wb.sc.widget.ninegrid.ImageLoader;
import com.wb.sc.widget.ninegrid.NineGridView;
import com.wb.sc.widget.ninegrid.PicassoImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer for the pictures of a nine-grid (or any list of {@link ImageInfo}). Extras:
 * {@link #IMAGE_INFO}, a Serializable List&lt;ImageInfo&gt;, and {@link #CURRENT_ITEM}, the index
 * to open at. The pictures are paged in a ViewPager with an "n/m" counter on top; the view grows
 * out of the picture's grid cell when its rectangle is known, and a tap anywhere shrinks it back
 * and closes the screen. The whole screen is built in code.
 */
public class ImagePreviewActivity extends Activity {

    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    private static final long ANIMATION_DURATION = 250L;

    private final List<ImageInfo> imageInfo = new ArrayList<>();
    private int currentItem;
    private int statusHeight;

    private FrameLayout rootView;
    private ColorDrawable background;
    private ViewPager viewPager;
    private TextView tvPager;
    private boolean isExiting;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Serializable extra = getIntent().getSerializableExtra(IMAGE_INFO);
        if (extra instanceof List) {
            for (Object item : (List<Object>) extra) {
                if (item instanceof ImageInfo) {
                    imageInfo.add((ImageInfo) item);
                }
            }
        }
        if (imageInfo.isEmpty()) {
            finish();
            return;
        }
        currentItem = getIntent().getIntExtra(CURRENT_ITEM, 0);
        if (currentItem < 0 || currentItem >= imageInfo.size()) {
            currentItem = 0;
        }
        statusHeight = getStatusHeight();

        buildViews();
        setContentView(rootView);

        if (savedInstanceState == null) {
            playEnterAnimation();
        }
    }

    private void buildViews() {
        rootView = new FrameLayout(this);
        background = new ColorDrawable(Color.BLACK);
        rootView.setBackgroundDrawable(background);

        viewPager = new ViewPager(this);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                updateIndicator();
            }
        });
        rootView.addView(viewPager, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        tvPager = new TextView(this);
        tvPager.setTextColor(Color.WHITE);
        tvPager.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvPager.setShadowLayer(2f, 0f, 1f, Color.BLACK);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indicatorParams.topMargin = dp(16);
        rootView.addView(tvPager, indicatorParams);
        updateIndicator();
    }

    private void updateIndicator() {
        tvPager.setText((currentItem + 1) + "/" + imageInfo.size());
    }

    private ImageLoader getLoader() {
        ImageLoader loader = NineGridView.getImageLoader();
        return loader != null ? loader : new PicassoImageLoader();
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    /** Shrinks the current picture back into its grid cell, then closes the screen. */
    public void finishWithAnimation() {
        if (isExiting) {
            return;
        }
        isExiting = true;
        final ImageInfo info = imageInfo.get(currentItem);
        if (info.imageViewWidth <= 0 || info.imageViewHeight <= 0
                || viewPager.getWidth() == 0 || viewPager.getHeight() == 0) {
            finishNow();
            return;
        }
        tvPager.setVisibility(View.GONE);
        final float[] target = targetTransform(info);
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyFraction(target, (Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishNow();
            }
        });
        animator.start();
    }

    private void finishNow() {
        finish();
        overridePendingTransition(0, 0);
    }

    private void playEnterAnimation() {
        final ImageInfo info = imageInfo.get(currentItem);
        if (info.imageViewWidth <= 0 || info.imageViewHeight <= 0) {
            return;
        }
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (viewPager.getWidth() == 0 || viewPager.getHeight() == 0) {
                    return true;
                }
                final float[] target = targetTransform(info);
                applyFraction(target, 0f);
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(ANIMATION_DURATION);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        applyFraction(target, (Float) animation.getAnimatedValue());
                    }
                });
                animator.start();
                return true;
            }
        });
    }

    /**
     * Scale and translation that fit the pager onto the picture's grid cell: {scaleX, scaleY,
     * translationX, translationY}, with the pivot at the pager's top-left corner.
     */
    private float[] targetTransform(ImageInfo info) {
        int[] location = new int[2];
        viewPager.getLocationInWindow(location);
        float scaleX = (float) info.imageViewWidth / viewPager.getWidth();
        float scaleY = (float) info.imageViewHeight / viewPager.getHeight();
        // The cell's y was stored below the status bar; bring it back to window coordinates.
        float translationX = info.imageViewX - location[0];
        float translationY = info.imageViewY + statusHeight - location[1];
        return new float[]{scaleX, scaleY, translationX, translationY};
    }

    /** fraction 0 puts the pager on the grid cell, 1 shows it full screen. */
    private void applyFraction(float[] target, float fraction) {
        viewPager.setPivotX(0f);
        viewPager.setPivotY(0f);
        viewPager.setScaleX(target[0] + (1f - target[0]) * fraction);
        viewPager.setScaleY(target[1] + (1f - target[1]) * fraction);
        viewPager.setTranslationX(target[2] * (1f - fraction));
        viewPager.setTranslationY(target[3] * (1f - fraction));
        background.setAlpha((int) (255 * fraction));
    }

    private int getStatusHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    private int dp(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageInfo.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageInfo info = imageInfo.get(position);
            ImageView imageView = new ImageView(ImagePreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithAnimation();
                }
            });
            ImageLoader loader = getLoader();
            // Show the already loaded thumbnail while the big picture loads.
            Bitmap cached = loader.getCacheImage(info.getThumbnailUrl());
            if (cached != null) {
                imageView.setImageBitmap(cached);
            }
            String url = TextUtils.isEmpty(info.getBigImageUrl()) ? info.getThumbnailUrl() : info.getBigImageUrl();
            loader.onDisplayImage(ImagePreviewActivity.this, imageView, url);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
