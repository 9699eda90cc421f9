/*
 * Exercises the two full-screen viewers with real PNG files made by picture(), which the other
 * media tests also use. The pager test reads ViewPagerActivity's private imageList by reflection
 * to see which bitmap each page holds. It waits for the progress view to hide because images load
 * asynchronously. The delete tests go through answerDelete, then check the "position/count" label,
 * the current page and the list handed back.
 */
package com.wb.sc.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.wb.sc.AppTest;
import com.wb.sc.R;
import com.wb.sc.activity.PlusImageActivity;
import com.wb.sc.activity.ViewPagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The full-screen image viewers: the rental pictures' viewer and the viewer that deletes. */
public class ImageViewersTest extends AppTest {

    /** A real 48x48 picture at dir/name. */
    static File picture(File dir, String name) throws Exception {
        File f = new File(dir, name);
        // Files.copy throws if the target already exists, so each name is used once per directory.
        // The source path is relative, so tests must run from the module directory.
        Files.copy(new File("src/main/res/drawable/check.png").toPath(), f.toPath());
        return f;
    }

    private static int shownWidth(ImageView v) {
        // Assumes the page holds a BitmapDrawable; another drawable type would fail the cast.
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth();
    }

    @SuppressWarnings("unchecked")
    private static List<ImageView> pages(ViewPagerActivity a) throws Exception {
        // A private field looked up by name: renaming it breaks this test at run time, not at
        // compile time.
        Field f = ViewPagerActivity.class.getDeclaredField("imageList");
        f.setAccessible(true);
        return (List<ImageView>) f.get(a);
    }

    @Test
    public void viewerShowsFullImagesFromIndex() throws Exception {
        signIn(MOBILE, PASSWORD);
        File dir = Files.createTempDirectory("rental").toFile();
        // Only b.png exists here; a.png is never created.
        picture(dir, "b.png");
        // as the rental detail sends its pictures: thumbnails, the full one without "-tn"
        Intent intent = new Intent().putExtra("data", new String[]{
                "file://" + dir + "/a-tn.png", "file://" + dir + "/b-tn.png"}).putExtra("index", 1);
        final ViewPagerActivity a = launch(ViewPagerActivity.class, intent);
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        final View pg = a.findViewById(R.id.pg);
        assertEquals(1, pager.getCurrentItem());
        // Both conditions are needed: the progress view can hide before the page's drawable is
        // set, or the other way round.
        waitUntil(() -> pg.getVisibility() == View.GONE && pages(a).get(1).getDrawable() != null);
        // 48 is the width of the copied picture, so the full b.png was shown rather than a
        // fallback.
        assertEquals(48, shownWidth(pages(a).get(1)));

        // the other page loads when selected; its full image is missing, so default_house shows
        pager.setCurrentItem(0);
        waitUntil(() -> pg.getVisibility() == View.GONE && pages(a).get(0).getDrawable() != null);
        // 96 differs from the picture's 48, so this width can only come from the fallback image.
        assertEquals(96, shownWidth(pages(a).get(0)));
    }

    /**
     * Opens the confirmation, checks its text and presses the given button. It then idles the main
     * looper so the deletion and label update run before the caller asserts.
     */
    private static void answerDelete(PlusImageActivity a, int button) {
        click(a.findViewById(R.id.delete_iv));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("要删除这张图片吗?", shadowOf(d).getMessage().toString());
        d.getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAsksThenReturnsTheList() throws Exception {
        signIn(MOBILE, PASSWORD);
        File dir = Files.createTempDirectory("plus").toFile();
        ArrayList<String> images = new ArrayList<>();
        for (String n : new String[]{"1.png", "2.png", "3.png"}) {
            images.add(picture(dir, n).getPath());
        }
        // Position 2 opens the third image; the label is one-based, giving "3/3".
        Intent intent = new Intent().putStringArrayListExtra("img_list", images).putExtra("position", 2);
        PlusImageActivity a = launch(PlusImageActivity.class, intent);
        assertEquals("3/3", text(a.getWindow().getDecorView(), R.id.position_tv));

        answerDelete(a, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("3/3", text(a.getWindow().getDecorView(), R.id.position_tv));

        // deleting the last page shows the one before it
        answerDelete(a, AlertDialog.BUTTON_POSITIVE);
        // Removing index 2 of 3 moves the pager to index 1, so the label reads "2/2".
        assertEquals("2/2", text(a.getWindow().getDecorView(), R.id.position_tv));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());

        click(a.findViewById(R.id.back_iv));
        assertTrue(a.isFinishing());
        // Back returns code 11 with the remaining paths, in their original order, under the same
        // "img_list" key.
        assertEquals(11, shadowOf(a).getResultCode());
        assertEquals(Arrays.asList(images.get(0), images.get(1)),
                shadowOf(a).getResultIntent().getStringArrayListExtra("img_list"));
    }

    /** Deleting the only image shows 0/0; a delete on the empty list then removes nothing. */
    @Test
    public void deleteOnEmptyListKeepsTheScreen() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        images.add(picture(Files.createTempDirectory("plus").toFile(), "1.png").getPath());
        PlusImageActivity a = launch(PlusImageActivity.class, new Intent().putStringArrayListExtra("img_list", images));
        answerDelete(a, AlertDialog.BUTTON_POSITIVE);
        assertEquals("0/0", text(a.getWindow().getDecorView(), R.id.position_tv));
        // The second delete still shows the confirmation, since answerDelete checks its message,
        // yet the list stays empty.
        answerDelete(a, AlertDialog.BUTTON_POSITIVE);
        click(a.findViewById(R.id.back_iv));
        assertTrue(shadowOf(a).getResultIntent().getStringArrayListExtra("img_list").isEmpty());
    }
}
