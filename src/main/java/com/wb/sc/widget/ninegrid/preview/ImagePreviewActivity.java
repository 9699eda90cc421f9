/*
 * onCreate reads both extras into the imageInfo field and the start index, builds a black
 * FrameLayout holding a full-size ViewPager and a counter TextView, and only then sets it as the
 * content view. The pager adapter and the counter both read imageInfo, so the field is set before
 * the adapter is attached. Pages are made on demand by the adapter, each loading its picture
 * through the loader NineGridView holds statically, and every page change rewrites the counter.
 */
package com.wb.sc.widget.ninegrid.preview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.sc.widget.ninegrid.ImageInfo;
import com.wb.sc.widget.ninegrid.NineGridView;

import java.util.List;

/**
 * Full-screen viewer for the pictures of a nine-grid (or any list of {@link ImageInfo}). Extras:
 * {@link #IMAGE_INFO}, a Serializable List&lt;ImageInfo&gt;, and {@link #CURRENT_ITEM}, the index
 * to open at. The pictures are paged in a ViewPager with an "n/m" counter on top; a tap anywhere
 * closes the screen. The whole screen is built in code.
 */
public class ImagePreviewActivity extends Activity {

    /**
     * Intent extra keys; NineGridViewClickAdapter fills IMAGE_INFO with an ArrayList copy, which
     * is Serializable.
     */
    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    private List<ImageInfo> imageInfo;
    private TextView tvPager;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, and setContentView runs only
        // at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageInfo = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        // Without the extra the viewer opens at index 0.
        int currentItem = getIntent().getIntExtra(CURRENT_ITEM, 0);

        FrameLayout rootView = new FrameLayout(this);
        rootView.setBackgroundColor(Color.BLACK);

        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new ImagePagerAdapter());
        // Jumps before the page listener is added, so this first move does not reach
        // onPageSelected; the counter is set for it by hand below.
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        rootView.addView(viewPager, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        tvPager = new TextView(this);
        tvPager.setTextColor(Color.WHITE);
        tvPager.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 16dp in pixels, e.g. 32 px at density 2.
        indicatorParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        rootView.addView(tvPager, indicatorParams);
        updateIndicator(currentItem);

        setContentView(rootView);
    }

    private void updateIndicator(int position) {
        // Position is zero-based and shown one-based: position 0 of 3 pictures reads 1/3.
        tvPager.setText((position + 1) + "/" + imageInfo.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageInfo.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object of a page is its ImageView itself, as instantiateItem returns the
            // view.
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
                    finish();
                }
            });
            // TextUtils.isEmpty treats null and "" alike, so either falls back to the thumbnail.
            String url = TextUtils.isEmpty(info.getBigImageUrl()) ? info.getThumbnailUrl() : info.getBigImageUrl();
            NineGridView.getImageLoader().onDisplayImage(ImagePreviewActivity.this, imageView, url);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem for this page.
            container.removeView((View) object);
        }
    }
}
