/*
 * Tests the new-post screen against the store. Cases: text with a tag, the anonymous switch and
 * three pictures; a refused recording after pictures; and a video that is checked, cropped,
 * deleted and posted, and finally refused once posting is disabled for the user. Media arrive as
 * hand-delivered activity results: add taps the grid's last cell, picks a sheet entry and returns
 * the started intent, which is then answered with receiveResult. video registers a clip's first
 * frame and duration with ShadowMediaMetadataRetriever, so the length check and the cover work on
 * a plain file. Posts are found afterwards by their content.
 */
package com.wb.sc.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.activity.forum.ForumCreateActivity;
import com.wb.sc.widget.imagepicker.bean.ImageItem;
import com.wb.sc.widget.imagepicker.ui.ImageGridActivity;
import com.wb.sc.widget.aliyunview.crop.AliyunVideoCrop;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.Store;

/** A new post: text, tag, anonymous, pictures or a video, the checks before posting. */
public class ForumCreateTest extends ForumTestBase {

    /**
     * Waiting for a known tag label ensures the tags are loaded before a test taps one.
     */
    private static ForumCreateActivity open() {
        ForumCreateActivity a = launch(ForumCreateActivity.class, new Intent());
        waitUntil(() -> findText(a.getWindow().getDecorView(), "邻里互助") != null);
        return a;
    }

    /** Taps the grid's add cell and picks that entry of the sheet; the screen it starts. */
    private static Intent add(ForumCreateActivity a, String entry) {
        // Advancing the main looper a second lets the grid's children exist before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = (GridView) a.findViewById(R.id.gridView);
        // The add cell is the last child: after three pictures the adapter holds four items.
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry));
        // getNextStartedActivity removes the intent it returns, so each add call reads its own
        // start.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void send(ForumCreateActivity a) {
        rearm(a);
        click(a, R.id.btnTopRight);
    }

    private static File picture() throws Exception {
        // A PNG from the app's resources is copied to a new temp file on each call, so every
        // picked picture has its own path and name.
        File f = Files.createTempFile("pic", ".png").toFile();
        Files.copy(new File("src/main/res/drawable/check.png").toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return f;
    }

    /** A clip on the "device": its first frame and length for the MediaMetadataRetriever. */
    private static File video(int seconds) throws Exception {
        File f = Files.createTempFile("clip", ".mp4").toFile();
        // The content is only a label; the duration comes from the shadow in milliseconds, so 40
        // becomes "40000".
        Files.write(f.toPath(), ("clip of " + seconds + " s").getBytes("UTF-8"));
        ShadowMediaMetadataRetriever.addFrame(f.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(seconds * 1000));
        return f;
    }

    /** The grid shows one cover (a video) and no add cell. */
    private static boolean videoShown(ForumCreateActivity a) {
        GridView grid = (GridView) a.findViewById(R.id.gridView);
        // One adapter item, one child and a visible delete icon mean the video cover is shown with
        // no add cell beside it.
        return grid.getAdapter().getCount() == 1 && grid.getChildCount() == 1
                && grid.getChildAt(0).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE;
    }

    private static Map<String, Object> post(String content) {
        // Content is the lookup key, so each post in these tests uses different text.
        return store().findFirst("posts", "content", content);
    }

    @Test
    public void textTagAnonymousAndPictures() throws Exception {
        signIn(MOBILE, PASSWORD);
        ForumCreateActivity a = open();
        View root = a.getWindow().getDecorView();
        assertEquals("添加标签", text(root.findViewById(R.id.chapterTitle), R.id.tv_title));
        type(a, R.id.et_input, "楼下的快递柜坏了");
        // Eight typed characters, counted against a cap of 1000.
        assertEquals("8/1000", text(root, R.id.tv_char_number));
        // Tapping the tag selects it, and the publish-way row switches the post to anonymous.
        click(findText(root, "建议反馈"));
        click(a, R.id.ll_publish_way);

        Intent toPicker = add(a, "相册");
        assertEquals(ImageGridActivity.class.getName(), toPicker.getComponent().getClassName());
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ImageItem item = new ImageItem();
            item.path = picture().getPath();
            picked.add(item);
        }
        // Three picked items plus the add cell give the four grid entries waited for below.
        shadowOf(a).receiveResult(toPicker, 1004, new Intent().putExtra("extra_result_items", picked));
        GridView grid = (GridView) a.findViewById(R.id.gridView);
        waitUntil(() -> grid.getAdapter().getCount() == 4);

        send(a);
        waitUntil(a::isFinishing);
        Map<String, Object> p = post("楼下的快递柜坏了");
        assertEquals("f7a90000-0000-4000-8000-000000000004", p.get("tagId"));
        assertTrue(Store.bool(p.get("anonymous")));
        // mediaType 1 marks a picture post; the video post later stores 2.
        assertEquals(1L, Store.num(p.get("mediaType"), 0));
        // the pictures in the order picked
        for (int i = 0; i < 3; i++) {
            Object path = ((List<?>) p.get("imagePaths")).get(i);
            // Adapter item i is a file path; its name must match the upload stored under the
            // post's i-th relative path, which proves the order.
            assertEquals(new File((String) grid.getAdapter().getItem(i)).getName(),
                    store().findFirst("uploads", "relativePath", path).get("name"));
        }
    }

    @Test
    public void aRecordingRefusedAfterPicturesLeavesThemToPost() throws Exception {
        signIn(MOBILE, PASSWORD);
        ForumCreateActivity a = open();
        Intent toPicker = add(a, "相册");
        ImageItem item = new ImageItem();
        item.path = picture().getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        shadowOf(a).receiveResult(toPicker, 1004, new Intent().putExtra("extra_result_items", picked));
        GridView grid = (GridView) a.findViewById(R.id.gridView);
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        // A 40 s recording is over the 30 s limit, so it is refused and the picture stays.
        shadowOf(a).receiveResult(add(a, "视频拍摄"), Activity.RESULT_OK, new Intent().putExtra("result_type", 4002)
                .putExtra("output_path", video(40).getPath()));
        waitForToast("视频超过30秒，请选择其他较短视频");
        type(a, R.id.et_input, "旧单车");
        send(a);
        waitUntil(a::isFinishing);
        // The post still carries the picture.
        assertEquals(1L, Store.num(post("旧单车").get("mediaType"), 0));
    }

    @Test
    public void aVideoItsChecksAndClosedPosting() throws Exception {
        signIn(MOBILE, PASSWORD);
        ForumCreateActivity a = open();
        // The count is taken first to show that the empty send adds nothing.
        int posts = store().list("posts").size();
        // nothing to post: nothing happens
        send(a);
        assertFalse(a.isFinishing());
        assertEquals(posts, store().list("posts").size());

        // a recording over 30 s is refused; a picked clip is cropped and its first frame is the cover
        Intent toRecorder = add(a, "视频拍摄");
        shadowOf(a).receiveResult(toRecorder, Activity.RESULT_OK, new Intent().putExtra("result_type", 4002)
                .putExtra("output_path", video(40).getPath()));
        waitForToast("视频超过30秒，请选择其他较短视频");
        Intent toCrop = add(a, "本地视频");
        assertEquals(AliyunVideoCrop.class.getName(), toCrop.getComponent().getClassName());
        // 12 s is within the limit; the same file is reused for the second screen.
        File clip = video(12);
        shadowOf(a).receiveResult(toCrop, Activity.RESULT_OK, new Intent().putExtra("result_type", 4001)
                .putExtra("file_path", clip.getPath()));
        GridView grid = (GridView) a.findViewById(R.id.gridView);
        waitUntil(() -> videoShown(a));

        // the cover deleted again: a text post is a text post; a tag picked and unpicked: no tag
        click(grid.getChildAt(0).findViewById(R.id.iv_delete));
        type(a, R.id.et_input, "不发视频了");
        click(findText(a.getWindow().getDecorView(), "建议反馈"));
        // A second tap on the same tag unselects it.
        click(findText(a.getWindow().getDecorView(), "建议反馈"));
        send(a);
        waitUntil(a::isFinishing);
        assertEquals(1L, Store.num(post("不发视频了").get("mediaType"), 0));
        assertNull(post("不发视频了").get("videoId"));
        assertNull(post("不发视频了").get("tagId"));

        // the video: cover to the server, video to VOD, the post names the video
        ForumCreateActivity b = open();
        // A fresh screen starts with no media and receives the cropped clip.
        shadowOf(b).receiveResult(add(b, "本地视频"), Activity.RESULT_OK, new Intent().putExtra("result_type", 4001)
                .putExtra("file_path", clip.getPath()));
        waitUntil(() -> videoShown(b));
        type(b, R.id.et_input, "自行车视频");
        send(b);
        waitUntil(b::isFinishing);
        Map<String, Object> p = post("自行车视频");
        assertEquals(2L, Store.num(p.get("mediaType"), 0));
        // The video id is assigned outside the store, so only its length of 32 is checked.
        assertEquals(32, String.valueOf(p.get("videoId")).length());

        // posting closed: the toast and a dialog that closes the screen
        store().userById(U1).put("enablePost", false);
        ForumCreateActivity c = open();
        type(c, R.id.et_input, "还能发吗");
        send(c);
        waitForToast("创建失败");
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's message view holds the reason for the refusal.
        assertEquals("发帖功能已禁用", ((TextView) d.findViewById(R.id.tv_content_message)).getText().toString());
        click(d.findViewById(R.id.enter_tv));
        // Confirming the dialog finishes the screen.
        assertTrue(c.isFinishing());
    }
}
