/*
 * Lists the device's image files in a three-column grid and lets the user pick some of them for
 * the caller. onCreate queries the MediaStore once into images, and the grid adapter draws each
 * cell from images, checking it when selected holds an equal item. Each tap toggles an item in
 * selected, then redraws the grid and the OK button, whose label shows the count against the
 * picker's limit. The OK button hands selected back in the result Intent.
 */
package com.wb.sc.widget.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.wb.sc.R;
import com.wb.sc.widget.imagepicker.ImagePicker;
import com.wb.sc.widget.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * A grid of the device's images, newest first, from the MediaStore. A tap selects or unselects an
 * image, up to the picker's limit; 完成 returns {@link ImagePicker#RESULT_CODE_ITEMS} with the
 * selection, in the order picked, under {@link ImagePicker#EXTRA_RESULT_ITEMS}. Back returns
 * nothing.
 */
public class ImageGridActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Used for both the grid's column count and the cell size, so three square cells fill the
     * screen width.
     */
    private static final int COLUMNS = 3;

    private ImagePicker imagePicker;
    /**
     * Filled once by loadImages before the adapter exists; positions in it are the grid positions.
     */
    private final ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Picked items in tap order. Membership compares paths through ImageItem.equals, so any
     * ImageItem with the same path matches.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private Button btnOk;
    private GridAdapter adapter;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        imagePicker = ImagePicker.getInstance();
        // Each cell is a square one third of the screen width in pixels, e.g. 1080 / 3 = 360;
        // integer division drops any remainder.
        cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        findViewById(R.id.btn_back).setOnClickListener(this);
        btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setNumColumns(COLUMNS);
        gridView.setOnItemClickListener(this);
        // Images are loaded before the adapter is set, so the first layout already sees them.
        loadImages();
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        // Needs btnOk found above; with nothing picked yet, the button starts disabled.
        refreshOk();
    }

    /** The images whose files are there, newest first. */
    private void loadImages() {
        // Sorting by DATE_ADDED descending gives newest first. Column 0 is the display name and
        // column 1 the file path, matching the getString indexes below.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query may return null, which leaves the grid empty.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows with no path, or whose file is no longer on disk, are skipped.
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                ImageItem item = new ImageItem();
                item.name = cursor.getString(0);
                item.path = path;
                images.add(item);
            }
        } finally {
            // Closed in finally so an exception while reading still releases the cursor.
            cursor.close();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = images.get(position);
        // A tap on a picked image unpicks it even at the limit; only adding is blocked.
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= imagePicker.getSelectLimit()) {
            ToastUtils.showShort(getString(R.string.ip_select_limit, imagePicker.getSelectLimit()));
            return;
        } else {
            selected.add(item);
        }
        // Redraws every cell so the check boxes follow selected.
        adapter.notifyDataSetChanged();
        refreshOk();
    }

    private void refreshOk() {
        if (selected.isEmpty()) {
            btnOk.setEnabled(false);
            btnOk.setText(R.string.ip_complete);
        } else {
            btnOk.setEnabled(true);
            btnOk.setText(getString(R.string.ip_select_complete, selected.size(), imagePicker.getSelectLimit()));
        }
    }

    @Override
    public void onClick(View v) {
        // The back button skips setResult and only finishes, so the caller gets the default
        // cancelled result.
        if (v.getId() == R.id.btn_ok) {
            Intent intent = new Intent();
            // The ArrayList goes in as a Serializable extra, which works because ImageItem is
            // Serializable.
            intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
            setResult(ImagePicker.RESULT_CODE_ITEMS, intent);
        }
        finish();
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_image_grid, parent, false);
                // Only new cells need the square size; recycled views already carry it.
                convertView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            }
            ImageItem item = getItem(position);
            ImageView thumb = (ImageView) convertView.findViewById(R.id.iv_thumb);
            // Without a loader set on the picker, no thumbnail is requested.
            if (imagePicker.getImageLoader() != null) {
                imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, thumb, cellSize, cellSize);
            }
            ((CheckBox) convertView.findViewById(R.id.cb_check)).setChecked(selected.contains(item));
            return convertView;
        }
    }
}
