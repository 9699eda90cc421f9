/* Stand-in for the Aliyun VOD player (AliyunVodPlayer): the player is a renderer and its VOD
 * service a cloud, neither can be had. It takes a source, checks that the source names what the
 * service would need (a vid with its STS keys or play auth, or a local file that is there), and
 * reports prepared, started, stopped and errors through the listeners set on it,
 * on the main thread; it draws and plays nothing, so no completion, seek or URL expiry ever comes. */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.text.TextUtils;

import java.io.File;

public class AliyunVodPlayer implements IAliyunVodPlayer {

    /** The error code of a source that lacks what the service needs. */
    public static final int ERROR_INVALID_SOURCE = 4001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private OnPreparedListener onPreparedListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnStoppedListener onStoppedListener;
    private OnErrorListener onErrorListener;

    public AliyunVodPlayer(Context context) {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener l) {
        onFirstFrameStartListener = l;
    }

    public void setOnStoppedListner(OnStoppedListener l) {
        onStoppedListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    /** Nothing is drawn, so the surface is only taken. */
    public void setDisplay(SurfaceHolder holder) {
    }

    /** Nothing is drawn, so a change of the surface changes nothing. */
    public void surfaceChanged() {
    }

    /** Nothing plays, so there is nothing to seek in. */
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
    }

    /** Nothing plays, so nothing completes. */
    public void setOnCompletionListener(OnCompletionListener l) {
    }

    /** No URL is fetched from the service, so none expires. */
    public void setOnUrlTimeExpiredListener(OnUrlTimeExpiredListener l) {
    }

    /** Nothing plays, so nothing is cached. */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    /** Nothing native runs, so there is no native log. */
    public void enableNativeLog() {
    }

    public void prepareAsync(AliyunVidSts sts) {
        prepare(!TextUtils.isEmpty(sts.getVid()) && !TextUtils.isEmpty(sts.getAcId())
                && !TextUtils.isEmpty(sts.getAkSceret()) && !TextUtils.isEmpty(sts.getSecurityToken()));
    }

    public void prepareAsync(AliyunPlayAuth auth) {
        prepare(!TextUtils.isEmpty(auth.getVid()) && !TextUtils.isEmpty(auth.getPlayAuth()));
    }

    public void prepareAsync(AliyunLocalSource source) {
        String url = source.getSource();
        prepare(!TextUtils.isEmpty(url) && (url.startsWith("http") || new File(url).isFile()));
    }

    private void prepare(final boolean valid) {
        state = PlayerState.Idle;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    state = PlayerState.Prepared;
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared();
                    }
                } else {
                    state = PlayerState.Error;
                    if (onErrorListener != null) {
                        onErrorListener.onError(ERROR_INVALID_SOURCE, 0, "参数非法");
                    }
                }
            }
        });
    }

    public void start() {
        if (state == PlayerState.Prepared || state == PlayerState.Paused) {
            boolean first = state == PlayerState.Prepared;
            state = PlayerState.Started;
            if (first && onFirstFrameStartListener != null) {
                onFirstFrameStartListener.onFirstFrameStart();
            }
        }
    }

    public void pause() {
        if (state == PlayerState.Started) {
            state = PlayerState.Paused;
        }
    }

    public void stop() {
        if (state == PlayerState.Started || state == PlayerState.Paused || state == PlayerState.Prepared) {
            state = PlayerState.Stopped;
            if (onStoppedListener != null) {
                onStoppedListener.onStopped();
            }
        }
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.Idle;
    }
}
