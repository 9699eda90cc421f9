/*
 * Drives the app's video paths in a Robolectric environment: playing a post's video by id and
 * temporary credentials, recording, picking and cropping a local clip, and uploading a cover with
 * a video. Each screen is opened through its UploadFileUtils start helper, called from a bare host
 * activity. The test takes the Intent that host started and launches the screen with it, so the
 * screen reads exactly the extras the helper packed. Player checks find the play button and tips
 * text by child position, and network loss is simulated through the ConnectivityManager shadow
 * plus a connectivity broadcast. Upload answers arrive on a callback, which a latch turns into a
 * blocking call with a ten-second limit.
 */
package com.wb.sc.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState;
import com.wb.sc.AppTest;
import com.wb.sc.R;
import com.wb.sc.activity.MediaPlayerActivity;
import com.wb.sc.recorder.AliyunVideoRecorder;
import com.wb.sc.util.UploadFileCall;
import com.wb.sc.util.UploadFileUtils;
import com.wb.sc.widget.aliyunview.crop.AliyunVideoCrop;
import com.wb.sc.widget.vodplayerview.widget.AliyunVodPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Video: playing a post's video, recording, picking a local video, uploading to VOD. */
public class VideoTest extends AppTest {

    /**
     * A plain Activity taken through its whole setup lifecycle. It serves only as the caller that
     * the start helpers need, and a fresh one is built on each call.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static MediaPlayerActivity play(String token) {
        Activity host = host();
        // The video id, key id and secret are fixed and only the token varies, so a test can pass
        // null to reach the player's error path.
        UploadFileUtils.startPlayVideo(host, "9ff3bcff2243182040e21a35f4d81590", "STS.keyId", "secret", token, "cover.jpg");
        // The Intent the host issued for MediaPlayerActivity is launched as that screen, so the
        // player gets the extras startPlayVideo put in it.
        return launch(MediaPlayerActivity.class, started(host, MediaPlayerActivity.class));
    }

    /**
     * Children of the player view are read by position: index 1 is the play/pause button and index
     * 2 the tips text. Any change to the view's child order breaks both helpers and every player
     * assertion.
     */
    private static Button playButton(AliyunVodPlayerView v) {
        return (Button) v.getChildAt(1);
    }

    private static TextView tips(AliyunVodPlayerView v) {
        return (TextView) v.getChildAt(2);
    }

    /**
     * When connected is true, a connected Wi-Fi NetworkInfo becomes the active network. When it is
     * false, the active network is null, which is the no-network case.
     */
    private static void network(boolean connected) {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Changing the shadow alone notifies no one; the CONNECTIVITY_ACTION broadcast is what
        // lets the player react to the switch.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void playsByVidAndSts() {
        signIn(MOBILE, PASSWORD);
        MediaPlayerActivity a = play("STS.token");
        final AliyunVodPlayerView v = (AliyunVodPlayerView) a.findViewById(R.id.activity_media_player);
        // Playback starts asynchronously, so the state is polled rather than read right after
        // launch. Once the state is Started, the button shows its pause label.
        waitUntil(() -> v.getPlayerState() == PlayerState.Started);
        assertEquals("暂停", playButton(v).getText().toString());
        // The file under external storage appears asynchronously, so it is polled the same way as
        // the player state.
        waitUntil(() -> new File(Environment.getExternalStorageDirectory(), "aliyun/encryptedApp.dat").isFile());

        // A click while Started is checked with no wait, so the pause and the button's label
        // change must both happen inside the click itself.
        click(playButton(v));
        assertEquals(PlayerState.Paused, v.getPlayerState());
        assertEquals("播放", playButton(v).getText().toString());

        // the network goes and comes back: the same credentials play again
        network(false);
        // The tips view appears only after the disconnect broadcast has been handled, so it is
        // polled before its text is checked.
        waitUntil(() -> tips(v).getVisibility() == View.VISIBLE);
        assertEquals("网络不可用", tips(v).getText().toString());
        network(true);
        waitUntil(() -> v.getPlayerState() == PlayerState.Started);
        // Resuming must also hide the tips again, rather than leave the no-network message over a
        // playing video.
        assertEquals(View.GONE, tips(v).getVisibility());

        // The title bar's back control finishes the player activity directly.
        click(a.findViewById(R.id.alivc_title_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingTokenIsAnError() {
        signIn(MOBILE, PASSWORD);
        // With a null token the player settles in Error, shows the tips with a message that starts
        // with the error prefix, and disables the play button.
        MediaPlayerActivity a = play(null);
        final AliyunVodPlayerView v = (AliyunVodPlayerView) a.findViewById(R.id.activity_media_player);
        waitUntil(() -> v.getPlayerState() == PlayerState.Error);
        assertEquals(View.VISIBLE, tips(v).getVisibility());
        assertTrue(tips(v).getText().toString().startsWith("播放出错"));
        assertTrue(!playButton(v).isEnabled());
    }

    @Test
    public void recordingWithoutCameraIsCancelled() {
        signIn(MOBILE, PASSWORD);
        Activity host = host();
        // Here the recorder cannot use a camera, so it is expected to give up by itself: it
        // finishes with RESULT_CANCELED and shows the camera-unavailable toast. The 294 argument
        // is only passed through.
        UploadFileUtils.startRecord(host, 294, null);
        AliyunVideoRecorder r = launch(AliyunVideoRecorder.class, started(host, AliyunVideoRecorder.class));
        waitUntil(r::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(r).getResultCode());
        waitForToast("相机无法使用，不能录制视频");
    }

    @Test
    public void localVideoComesBackCropped() throws Exception {
        signIn(MOBILE, PASSWORD);
        // The clip holds only a few bytes of text, and the crop is judged by comparing bytes,
        // never by decoding video.
        File video = Files.createTempFile("clip", ".mp4").toFile();
        Files.write(video.toPath(), "video bytes".getBytes("UTF-8"));
        Activity host = host();
        UploadFileUtils.startCropVideo(host, 2002, null);
        // The Intent is kept so the same crop request can be launched a second time below for the
        // cancelled pick.
        Intent toCrop = started(host, AliyunVideoCrop.class);

        final AliyunVideoCrop crop = launch(AliyunVideoCrop.class, toCrop);
        // On launch the crop screen immediately asks for a video with ACTION_PICK, and the test
        // answers that request itself.
        Intent pick = shadowOf(crop).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the temp file's Uri as the pick result drives the crop through to completion.
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        waitUntil(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        // The result holds result_type 4001, the picked file's path as file_path, and a crop_path
        // that names a different file with the same bytes.
        assertEquals(4001, result.getIntExtra("result_type", 0));
        assertEquals(video.getPath(), result.getStringExtra("file_path"));
        File cropped = new File(result.getStringExtra("crop_path"));
        assertTrue(!cropped.equals(video));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(cropped.toPath()));

        // giving up the pick gives nothing
        final AliyunVideoCrop again = launch(AliyunVideoCrop.class, toCrop);
        // Answering the picker with RESULT_CANCELED and no data finishes the screen at once with
        // RESULT_CANCELED; no wait is needed.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    /**
     * Calls uploadVideoFile and blocks until its callback fires, for at most 10 seconds; if no
     * answer comes, the assertion fails the test. Only the first two slots of the array are
     * filled, with the id and then the image URL.
     */
    private static String[] upload(String cover, String video) throws InterruptedException {
        final String[] answer = new String[3];
        final CountDownLatch done = new CountDownLatch(1);
        // The latch's countDown and await also make the callback's writes to the array visible on
        // the test thread, whichever thread runs the callback.
        UploadFileUtils.uploadVideoFile(cover, video, "1", new UploadFileCall() {
            @Override
            public void call(String id, String imageUrl) {
                answer[0] = id;
                answer[1] = imageUrl;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return answer;
    }

    @Test
    public void uploadAnswersAnIdMadeFromTheVideo() throws Exception {
        signIn(MOBILE, PASSWORD);
        File dir = Files.createTempDirectory("upload").toFile();
        File cover = ImageViewersTest.picture(dir, "cover.png");
        File video = new File(dir, "v.mp4");
        Files.write(video.toPath(), "some video".getBytes("UTF-8"));

        String[] ok = upload(cover.getPath(), video.getPath());
        StringBuilder md5 = new StringBuilder();
        // The expected id is the lowercase hex MD5 of the file's content. Each digest byte becomes
        // two hex digits, so the 16-byte digest gives a 32-character id.
        for (byte b : MessageDigest.getInstance("MD5").digest("some video".getBytes("UTF-8"))) {
            md5.append(String.format("%02x", b));
        }
        assertEquals(md5.toString(), ok[0]);
        // The image URL in the answer is the cover's local path, exactly as it was passed in.
        assertEquals(cover.getPath(), ok[1]);

        // A video path with no file behind it still gets a callback, with both the id and the URL
        // null, rather than no answer at all.
        String[] failed = upload(cover.getPath(), dir + "/missing.mp4");
        assertNull(failed[0]);
        assertNull(failed[1]);
    }
}
