/*
 * Checks the result code and "imgPath" extra that the camera and album screens finish with.
 * album() launches AlumbActivity, takes the ACTION_PICK intent it started, and feeds a result back
 * as if the gallery had answered. The picked, cancelled and empty cases then read the result that
 * the screen set before finishing.
 */
package com.wb.sc.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.wb.sc.AppTest;
import com.wb.sc.activity.AlumbActivity;
import com.wb.sc.activity.CameraActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** What the camera and album screens hand back to their callers. */
public class CameraAlbumTest extends AppTest {

    @Test
    public void cameraWithoutDeviceFails() {
        signIn(MOBILE, PASSWORD);
        // as the web page's picture plugin starts it
        Intent intent = new Intent().putExtra("width", 800).putExtra("height", 600).putExtra("quality", 80);
        // The asserts run straight after launch with no further input, so the screen must finish
        // during its own start-up, with result code 3 and an empty path.
        CameraActivity a = launch(CameraActivity.class, intent);
        assertTrue(a.isFinishing());
        assertEquals(3, shadowOf(a).getResultCode());
        assertEquals("", shadowOf(a).getResultIntent().getStringExtra("imgPath"));
    }

    /**
     * Each call starts a fresh screen. receiveResult hands resultCode and data to the screen as
     * the pick's answer; data may be null, as in the cancelled case.
     */
    private static AlumbActivity album(int resultCode, Intent data) {
        AlumbActivity a = launch(AlumbActivity.class, new Intent());
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, resultCode, data);
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void albumReturnsThePickedPicture() throws Exception {
        signIn(MOBILE, PASSWORD);
        File picture = ImageViewersTest.picture(Files.createTempDirectory("album").toFile(), "a.png");
        // Uri.fromFile gives a file URI whose path equals picture.getPath(), which is exactly what
        // imgPath must contain.
        AlumbActivity picked = album(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(1, shadowOf(picked).getResultCode());
        assertEquals(picture.getPath(), shadowOf(picked).getResultIntent().getStringExtra("imgPath"));

        // With no data the screen still returns an Intent, with code 2 and an empty imgPath rather
        // than a missing extra.
        AlumbActivity cancelled = album(Activity.RESULT_CANCELED, null);
        assertEquals(2, shadowOf(cancelled).getResultCode());
        assertEquals("", shadowOf(cancelled).getResultIntent().getStringExtra("imgPath"));

        // a pick that brings no picture fails instead of leaving the empty screen open
        AlumbActivity empty = album(Activity.RESULT_OK, new Intent());
        assertEquals(3, shadowOf(empty).getResultCode());
        assertEquals("", shadowOf(empty).getResultIntent().getStringExtra("imgPath"));
    }
}
