/*
 * Full-screen image viewer. onCreate reads a URL array "data" and a start position "index" from
 * the intent extras, builds one PhotoView per URL in imageList, and serves those prebuilt views
 * through a PagerAdapter. Images load on demand: onCreate loads only the starting page, and
 * onPageSelected loads each page the user moves to. Each load removes "-tn" from the URL and shows
 * the shared progress bar until Picasso reports success or error, with a default drawable on
 * failure. imageList and array share indices, so position i always pairs a view with array[i].
 */
package com.wb.sc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.widget.PhotoView.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */
public class ViewPagerActivity extends Activity implements ViewPager.OnPageChangeListener {
    /**
     * Holds the image URLs; its length sets both the page count and the size of imageList.
     */
    String[] array;

    private ViewPager mPager;
    /**
     * The start position comes from the intent and is not range-checked, so it must lie within
     * array.
     */
    int index = 0;
    private ProgressBar pg;


    List<ImageView> imageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_pager);

        Bundle bundle = getIntent().getExtras();
        // bundle is null if the intent has no extras, and array is null if "data" is absent; both
        // cases fail at the loop below.
        array = bundle.getStringArray("data");
        index = bundle.getInt("index");

        pg = (ProgressBar) findViewById(R.id.pg);

        // Every page's view is created up front, so the adapter hands back the same instance each
        // time a page is instantiated.
        for (int i = 0; i < array.length; i++) {
            PhotoView imageView = new PhotoView(this);
            imageList.add(imageView);
            imageView.enable();
            imageView.setScaleType(ScaleType.CENTER_INSIDE);

            if (i == index) {
                // Every occurrence of "-tn" is removed before loading, and URLs without it load
                // unchanged.
                String url = array[i].replace("-tn", "");

                // One progress bar serves all pages, so whichever load finishes first hides it.
                pg.setVisibility(View.VISIBLE);
                Picasso.with(ViewPagerActivity.this).load(url)
                        .error(R.drawable.default_house)
                        .into(imageView, new Callback() {

                            @Override
                            public void onSuccess() {
                                pg.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                pg.setVisibility(View.GONE);
                            }
                        });
            }
        }

        mPager = (ViewPager) findViewById(R.id.pager);


        // One page on each side of the current page stays attached, so neighbouring pages are not
        // torn down on every swipe.
        mPager.setOffscreenPageLimit(1);
        // This converts 15 dp to pixels; on a density 2.0 screen the gap between pages is (int)(15
        // * 2.0) = 30 px.
        mPager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
        mPager.addOnPageChangeListener(this);

        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return array.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The prebuilt view is returned rather than a new one, so destroyItem must remove
                // it from the container before it is added again, since a view can have only one
                // parent.
                PhotoView mImage = (PhotoView) imageList.get(position);
                container.addView(mImage);
                return mImage;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        //初始图片
        mPager.setCurrentItem(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        PhotoView imageView = (PhotoView) imageList.get(position);
        // Each selection starts a fresh Picasso load, even for a page that was shown before, with
        // the same "-tn" removal as in onCreate.
        String url = array[position].replace("-tn", "");
        pg.setVisibility(View.VISIBLE);
        Picasso.with(ViewPagerActivity.this).load(url)
                .error(R.drawable.default_house)
                .into(imageView, new Callback() {

                    @Override
                    public void onSuccess() {
                        pg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        pg.setVisibility(View.GONE);
                    }
                });
    }
}
