/*
 * Drives ImageGridActivity against a fake MediaStore. Media is a ContentProvider registered under
 * the "media" authority, and its query answers with the static rows list. devicePictures fills
 * that list with real picture files plus one row whose file does not exist. openPicker then
 * configures the ImagePicker singleton and launches the grid. The tests tap cells through
 * performItemClick and read the done button, the check boxes, the toast and the result Intent.
 * Because both rows and the picker settings are static, each test calls devicePictures before
 * openPicker.
 */
package com.wb.sc.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import com.wb.sc.AppTest;
import com.wb.sc.R;
import com.wb.sc.util.AlumbPicassoImageLoader;
import com.wb.sc.widget.imagepicker.ImagePicker;
import com.wb.sc.widget.imagepicker.bean.ImageItem;
import com.wb.sc.widget.imagepicker.ui.ImageGridActivity;
import com.wb.sc.widget.imagepicker.view.CropImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The image picker as the forum's new post screen sets it up and starts it. */
public class ImagePickerTest extends AppTest {

    /** The device's MediaStore: the pictures of {@link #rows}, as listed (newest first). */
    public static class Media extends ContentProvider {
        /**
         * Static, so it outlives each test. Each row holds a name then a path, and
         * MatrixCursor.addRow rejects a row whose length differs from the projection's column
         * count.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, selection, args and sort order are all ignored; rows come back in list
            // order.
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] r : rows) {
                c.addRow(r);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert gives null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** n pictures on the device, and one the MediaStore still lists whose file is gone. */
    private static List<String> devicePictures(int n) throws Exception {
        // A fresh temp directory per call keeps file names such as p0.png from colliding across
        // tests.
        File dir = Files.createTempDirectory("dcim").toFile();
        Media.rows.clear();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            String path = ImageViewersTest.picture(dir, "p" + i + ".png").getPath();
            paths.add(path);
            Media.rows.add(new Object[]{"p" + i + ".png", path});
        }
        // Inserted at index 1, so with n = 3 the listing reads p0, gone, p1, p2. Since the grid
        // shows 3 cells and cell 2 returns paths.get(2), the unreadable row is dropped and the
        // cells map to p0, p1, p2.
        Media.rows.add(1, new Object[]{"gone.png", dir + "/gone.png"});
        Robolectric.setupContentProvider(Media.class, "media");
        return paths;
    }

    private static ImageGridActivity openPicker() {
        // ForumCreateActivity's set-up for 相册
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new AlumbPicassoImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(9);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        return launch(ImageGridActivity.class, null);
    }

    private static void tap(GridView grid, int i) {
        // getView with a null convertView builds a fresh cell. performItemClick then runs the
        // grid's item listener as a user tap would, without a layout pass.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    @Test
    public void picksImagesInOrder() throws Exception {
        signIn(MOBILE, PASSWORD);
        List<String> paths = devicePictures(3);
        ImageGridActivity a = openPicker();
        GridView grid = (GridView) a.findViewById(R.id.gridview);
        Button ok = (Button) a.findViewById(R.id.btn_ok);
        assertEquals(3, grid.getAdapter().getCount());
        assertFalse(ok.isEnabled());

        // Trace: the taps select p2, p0, p1, and the second tap on cell 1 unselects it. That
        // leaves 2 of a limit of 9, shown as "完成(2/9)", and the result keeps tap order: p2, then
        // p0.
        tap(grid, 2);
        tap(grid, 0);
        tap(grid, 1);
        tap(grid, 1);
        assertEquals("完成(2/9)", ok.getText().toString());
        assertTrue(((CheckBox) grid.getAdapter().getView(2, null, grid).findViewById(R.id.cb_check)).isChecked());
        assertFalse(((CheckBox) grid.getAdapter().getView(1, null, grid).findViewById(R.id.cb_check)).isChecked());

        click(ok);
        assertTrue(a.isFinishing());
        // The picked items come back under "extra_result_items" with result code 1004.
        assertEquals(1004, shadowOf(a).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) shadowOf(a).getResultIntent()
                .getSerializableExtra("extra_result_items");
        assertEquals(2, items.size());
        assertEquals(paths.get(2), items.get(0).path);
        assertEquals(paths.get(0), items.get(1).path);
    }

    @Test
    public void selectionStopsAtTheLimit() throws Exception {
        signIn(MOBILE, PASSWORD);
        // The ten readable pictures make ten cells. Taps 0 to 8 reach the limit of 9, so the tap
        // on cell 9 is refused with a toast and stays unchecked.
        devicePictures(10);
        ImageGridActivity a = openPicker();
        GridView grid = (GridView) a.findViewById(R.id.gridview);
        for (int i = 0; i < 10; i++) {
            tap(grid, i);
        }
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(9/9)", ((Button) a.findViewById(R.id.btn_ok)).getText().toString());
        assertFalse(((CheckBox) grid.getAdapter().getView(9, null, grid).findViewById(R.id.cb_check)).isChecked());

        // back gives nothing back
        click(a.findViewById(R.id.btn_back));
        assertTrue(a.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
