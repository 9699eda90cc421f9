package com.wb.sc.widget.loading;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Frame that wraps a screen's content and swaps it for a status page: the content itself
 * (Success), an image + tip page for Empty and Error, or a centred ProgressBar for
 * Loading. The status pages are built in code the first time they are needed and take their
 * texts, images, colours and sizes from the shared {@link Config} returned by {@link #getConfig()},
 * which the application fills once at start-up.
 */
public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int Loading = 4;

    /**
     * One Config for the whole process, shared by every instance.
     */
    private static final Config sConfig = new Config();

    private View emptyPage;
    private View errorPage;
    private View loadingPage;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The settings shared by every LoadingLayout; changes apply to pages built afterwards. */
    public static Config getConfig() {
        return sConfig;
    }

    /**
     * Shows one of {@link #Success}, {@link #Empty}, {@link #Error} or {@link #Loading}. Any other value is treated as Success.
     */
    public void setStatus(int status) {
        View page;
        switch (status) {
            case Empty:
                // Each page is built on first use and then kept. Config changes made after that do
                // not reach an already built page.
                if (emptyPage == null) {
                    emptyPage = buildTipPage(sConfig.emptyImage, sConfig.emptyText);
                }
                page = emptyPage;
                break;
            case Error:
                if (errorPage == null) {
                    errorPage = buildTipPage(sConfig.errorImage, sConfig.errorText);
                }
                page = errorPage;
                break;
            case Loading:
                if (loadingPage == null) {
                    loadingPage = buildLoadingPage();
                }
                page = loadingPage;
                break;
            default:
                page = null;
                break;
        }
        // Every child's visibility is set on each call, so switching status never adds or removes
        // views once the pages exist.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStatusPage(child)) {
                child.setVisibility(child == page ? View.VISIBLE : View.GONE);
            } else {
                // Everything that is not one of the status pages is the wrapped content.
                child.setVisibility(page == null ? View.VISIBLE : View.GONE);
            }
        }
        if (page != null) {
            // bringToFront moves the page last among the children so it draws above the content.
            // The loop above matches pages by identity, not position, so this reordering does not
            // affect it.
            page.bringToFront();
        }
    }

    private boolean isStatusPage(View v) {
        // Pages are compared by identity. Pages not yet built are null and match nothing.
        return v != null && (v == emptyPage || v == errorPage || v == loadingPage);
    }

    private View buildTipPage(int imageRes, String text) {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        // pageBackgroundColor 0 means unset, and white is used.
        page.setBackgroundColor(sConfig.resolveColor(context, sConfig.pageBackgroundColor, Color.WHITE));
        // Swallow touches so the hidden content below cannot be reached.
        page.setClickable(true);

        // Image id 0 means no image; the page then shows only the tip.
        if (imageRes != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(imageRes);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            page.addView(image, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        TextView tip = new TextView(context);
        tip.setText(text);
        tip.setGravity(Gravity.CENTER);
        // Falls back to grey when tipTextColor is unset (0).
        tip.setTextColor(sConfig.resolveColor(context, sConfig.tipTextColor, Color.parseColor("#999999")));
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, sConfig.tipTextSize);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = dp(12);
        page.addView(tip, tipParams);

        // The page is added after the content, so it sits above it; setStatus then decides which
        // child is visible.
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return page;
    }

    private View buildLoadingPage() {
        Context context = getContext();
        FrameLayout page = new FrameLayout(context);
        page.setBackgroundColor(sConfig.resolveColor(context, sConfig.pageBackgroundColor, Color.WHITE));
        // Like the tip pages, this blocks touches to the content under it.
        page.setClickable(true);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        page.addView(progressBar, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return page;
    }

    /**
     * Rounds to the nearest pixel. Example: 12 dp at density 2.625 is 31.5, which becomes 32 px.
     */
    private int dp(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Shared look of the status pages. Colours are colour resource ids, images are drawable
     * resource ids, text sizes are in sp. The no-network and reload-button settings are accepted
     * but unused: no screen shows those.
     */
    public static class Config {
        String emptyText = "暂无数据";
        String errorText = "加载失败，请稍后重试";
        int emptyImage;
        int errorImage;
        int pageBackgroundColor;
        int tipTextColor;
        int tipTextSize = 14;

        Config() {
        }

        public Config setEmptyText(String text) {
            this.emptyText = text;
            return this;
        }

        public Config setErrorText(String text) {
            this.errorText = text;
            return this;
        }

        /**
         * Accepted for chaining and ignored.
         */
        public Config setNoNetworkText(String text) {
            return this;
        }

        public Config setEmptyImage(@DrawableRes int id) {
            this.emptyImage = id;
            return this;
        }

        public Config setErrorImage(@DrawableRes int id) {
            this.errorImage = id;
            return this;
        }

        public Config setNoNetworkImage(@DrawableRes int id) {
            return this;
        }

        public Config setAllPageBackgroundColor(@ColorRes int color) {
            this.pageBackgroundColor = color;
            return this;
        }

        public Config setAllTipTextColor(@ColorRes int color) {
            this.tipTextColor = color;
            return this;
        }

        public Config setAllTipTextSize(int sp) {
            this.tipTextSize = sp;
            return this;
        }

        public Config setReloadButtonText(String text) {
            return this;
        }

        public Config setReloadButtonTextSize(int sp) {
            return this;
        }

        public Config setReloadButtonTextColor(@ColorRes int color) {
            return this;
        }

        public Config setReloadButtonWidthAndHeight(int widthDp, int heightDp) {
            return this;
        }

        int resolveColor(Context context, int colorRes, int fallback) {
            // 0 is never a valid resource id, so it serves as "unset".
            return colorRes == 0 ? fallback : ContextCompat.getColor(context, colorRes);
        }
    }
}
