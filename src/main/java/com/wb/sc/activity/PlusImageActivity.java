/*
 * Shows a list of image paths from the launching intent in a swipeable pager, starting at a given
 * index, and lets the user delete images before returning the edited list. The position field and
 * the "n/total" label follow swipes. Deletions edit the list and call refreshPosition. The back
 * icon and the hardware back key both run back(), which returns the list as the result.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.adapter.ImagePagerAdapter;

import java.util.ArrayList;

public class PlusImageActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    private ViewPager viewPager;
    private TextView positionText;
    /**
     * This is the same list object that is passed to the adapter and later put into the result
     * intent, so deletions edit it in place.
     */
    private ArrayList<String> imageList;
    /**
     * Zero-based index of the page on screen; the label adds one, so index 0 of 3 images reads
     * 1/3.
     */
    private int position;
    private ImagePagerAdapter imagePagerAdapter;


    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        positionText = (TextView) findViewById(R.id.position_tv);
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.delete_iv).setOnClickListener(this);

        viewPager.addOnPageChangeListener(this);
        imagePagerAdapter = new ImagePagerAdapter(this, imageList);
        viewPager.setAdapter(imagePagerAdapter);
        positionText.setText(position + 1 + "/" + imageList.size());
        viewPager.setCurrentItem(position);
    }

    private void showDeleteDialog() {
        new ConfirmDialog(this, "要删除这张图片吗?") {
            @Override
            public void onConfirm() {
                super.onConfirm();
                // Removes the image at the current page; the next image slides into the same index,
                // and position moves back only when the last image was removed.
                if (imageList.isEmpty()) {
                    dismiss();
                    return;
                }
                imageList.remove(position);
                // With 3 images at position 2, the remove leaves size 2 and position becomes
                // min(2, 1) = 1; at position 0 it stays 0.
                position = Math.min(position, imageList.size() - 1);
                refreshPosition();
                dismiss();
            }
        }.show();
    }

    /**
     * The launching intent is reused as the result, so its other extras go back too; img_list is
     * overwritten with the edited list and the result code is 11.
     */
    private void back() {
        Intent intent = getIntent();
        intent.putStringArrayListExtra("img_list", imageList);
        setResult(11, intent);
        finish();
    }

    /**
     * The adapter is told the data changed before label and page are set, all from the current
     * position and list size.
     */
    private void refreshPosition() {
        imagePagerAdapter.notifyDataSetChanged();
        positionText.setText(position + 1 + "/" + imageList.size());
        viewPager.setCurrentItem(position);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                back();
                break;
            case R.id.delete_iv:
                showDeleteDialog();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_image);
        imageList = getIntent().getStringArrayListExtra("img_list");
        position = getIntent().getIntExtra("position", 0);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key makes it return the edited list through back() instead of the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps position in step with swipes so that a delete removes the image that is on screen.
        position = i;
        positionText.setText(i + 1 + "/" + imageList.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
