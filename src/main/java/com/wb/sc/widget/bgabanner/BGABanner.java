/*
 * Keeps the page views in a list that a single ViewPager adapter serves. Both setData forms
 * rebuild that list, and refresh then fills the pages from the models, rebinds their tap listeners
 * and sets a fresh pager adapter. Auto play is a Runnable on a main-thread Handler that advances
 * one page and reposts itself. startAutoPlay removes any pending post before deciding whether to
 * post again, and it posts only while the banner is attached, has more than one page and
 * autoPlayAble is on. Detaching removes the post.
 */
package com.wb.sc.widget.bgabanner;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pages (after the public BGABanner-Android): one ImageView per model, filled by the Adapter,
 * or one per local drawable; it turns to the next page every few seconds when auto play is on and there is
 * more than one page, and reports a tap on a page to the Delegate.
 */
public class BGABanner extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL = 3000;

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    private final ViewPager pager;
    private final List<ImageView> views = new ArrayList<ImageView>();
    private List<?> models = new ArrayList<Object>();
    private Adapter adapter;
    private Delegate delegate;
    private boolean autoPlayAble = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                // The modulo wraps from the last page back to the first: with 3 pages, item 2
                // moves to 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size());
            }
            // Reposts unconditionally, so once started it keeps ticking until startAutoPlay or
            // onDetachedFromWindow removes it.
            handler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        // Takes effect at once: turning it off removes the pending post, and turning it on starts
        // ticking if the banner is attached and has more than one page.
        startAutoPlay();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** One page per model; the tips (page captions) are not shown. */
    public void setData(List<?> models, List<String> tips) {
        // Null models count as an empty list, which gives zero pages.
        this.models = models == null ? new ArrayList<Object>() : models;
        views.clear();
        for (int i = 0; i < this.models.size(); i++) {
            // Pages are created empty; refresh has the adapter fill them.
            views.add(newPage());
        }
        refresh();
    }

    /** One page per drawable, decoded to the given size; there are no models. */
    public void setData(BGALocalImageSize size, ImageView.ScaleType scaleType, int... resIds) {
        // Models are emptied, so refresh calls no adapter and a tap reports a null model.
        models = new ArrayList<Object>();
        views.clear();
        for (int resId : resIds) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // The first pass decodes only the bounds, not the pixels, to learn the drawable's
            // size. sampleSize turns that size into a power-of-two inSampleSize for the real
            // decode below.
            BitmapFactory.decodeResource(getResources(), resId, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = size.sampleSize(bounds.outWidth, bounds.outHeight);
            ImageView page = newPage();
            page.setScaleType(scaleType);
            page.setImageBitmap(BitmapFactory.decodeResource(getResources(), resId, options));
            views.add(page);
        }
        refresh();
    }

    public int getItemCount() {
        return views.size();
    }

    public ImageView getItemImageView(int position) {
        // A position outside 0..getItemCount()-1 throws IndexOutOfBoundsException from the list.
        return views.get(position);
    }

    private ImageView newPage() {
        ImageView page = new ImageView(getContext());
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return page;
    }

    @SuppressWarnings("unchecked")
    private void refresh() {
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            final ImageView page = views.get(i);
            // The adapter fills only pages that have a model, so pages made from drawables skip
            // it.
            if (adapter != null && i < models.size()) {
                adapter.fillBannerItem(this, page, models.get(i), i);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        // position and page are captured per iteration. The model is looked up at
                        // tap time from the current models field.
                        delegate.onBannerItemClick(BGABanner.this, page, position < models.size() ? models.get(position) : null, position);
                    }
                }
            });
        }
        // A new adapter on each refresh makes the pager drop its old pages and ask for the new
        // count.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are created once and reused. The same view object is returned as the key,
                // which isViewFromObject then compares by identity.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view only from the pager; it stays in the list for reuse.
                container.removeView((View) object);
            }
        });
        startAutoPlay();
    }

    private void startAutoPlay() {
        handler.removeCallbacks(autoPlay);
        // While the banner is detached nothing is posted; onAttachedToWindow calls this again.
        if (autoPlayAble && views.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The post is removed before super, so no tick runs after the view leaves the window.
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
