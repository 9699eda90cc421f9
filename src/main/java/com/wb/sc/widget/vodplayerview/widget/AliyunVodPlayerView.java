/*
 * The constructor builds the child views, creates the player, wires its callbacks and registers
 * the network receiver; the host screen forwards onStop, onResume and onDestroy, and onDestroy
 * releases the player and unregisters that receiver. Player events (prepared, first frame,
 * stopped, error) and button clicks all end in updatePlayStateBtn, which reads the player's state
 * instead of tracking it, so the button follows whatever the player reports. Listeners the player
 * supports are handed straight to it; prepared, network and button listeners sit in fields and are
 * called from this view's own callbacks.
 */
package com.wb.sc.widget.vodplayerview.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * The video player view: the Aliyun VOD player with a play / pause button and a tips line for
 * errors and a lost network. A source set on it is prepared at once and, with auto play on, started
 * when ready. It watches the network: losing it and getting it back are reported to the
 * {@link NetConnectedListener}. In landscape, back (the key or {@link #onBackClick()}) first turns
 * the screen to portrait; in portrait it closes the screen.
 */
public class AliyunVodPlayerView extends FrameLayout {

    public enum Theme {
        Blue, Green, Orange, Red
    }

    /**
     * Indexed by Theme.ordinal(), so entries stay in the order of the enum constants and each
     * constant needs one.
     */
    private static final int[] THEME_COLORS = {0xFF00C1DE, 0xFF63C64B, 0xFFFF6D00, 0xFFDF432B};

    private final AliyunVodPlayer player;
    private final Button playStateBtn;
    private final TextView tipsView;
    private boolean autoPlay;
    /**
     * Set only when onStop paused a playing video, so onResume restarts that case and not a video
     * the user paused.
     */
    private boolean pausedByStop;
    /**
     * Remembers a loss so it is reported once per outage and the next connected event can tell it
     * was a reconnect.
     */
    private boolean netLost;
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private NetConnectedListener netConnectedListener;
    private OnPlayStateBtnClickListener onPlayStateBtnClickListener;
    private OnSeekStartListener onSeekStartListener;

    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                // Read before clearing: true only if a loss was seen since the last connected
                // event, so a connected event with no loss before it passes false.
                boolean reconnect = netLost;
                netLost = false;
                // The tips line is shared, so this also hides an error tip on screen.
                tipsView.setVisibility(GONE);
                if (netConnectedListener != null) {
                    netConnectedListener.onReNetConnected(reconnect);
                }
            } else if (!netLost) {
                netLost = true;
                showTips("网络不可用");
                if (netConnectedListener != null) {
                    netConnectedListener.onNetUnConnected();
                }
            }
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        playStateBtn = new Button(context);
        playStateBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPlayerState();
            }
        });
        // Button and tips go in first; the surface is inserted at index 0 below so it is drawn
        // beneath them.
        addView(playStateBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tipsView = new TextView(context);
        tipsView.setTextColor(Color.WHITE);
        tipsView.setVisibility(GONE);
        LayoutParams tipsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // 40dp in pixels, e.g. 120 px at density 3.
        tipsParams.bottomMargin = (int) (40 * getResources().getDisplayMetrics().density);
        addView(tipsView, tipsParams);

        player = new AliyunVodPlayer(context);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player gets the holder only once the surface exists.
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                tipsView.setVisibility(GONE);
                // Start comes before the button update so the button reads the state after start
                // was called; without auto play the video waits at Prepared for a click.
                if (autoPlay) {
                    player.start();
                }
                updatePlayStateBtn();
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
        player.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                updatePlayStateBtn();
            }
        });
        player.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
            @Override
            public void onStopped() {
                updatePlayStateBtn();
            }
        });
        player.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int errorCode, int errorEvent, String errorMsg) {
                // Stays shown until a prepare completes or the network comes back, both of which
                // hide the tips.
                showTips("播放出错：" + errorMsg + "(" + errorCode + ")");
                updatePlayStateBtn();
            }
        });
        // The button reflects the fresh player's state before any source is set.
        updatePlayStateBtn();
        // Registered on the given context; onDestroy unregisters it, and only once, since
        // unregistering an unknown receiver throws.
        context.registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void showTips(String text) {
        tipsView.setText(text);
        tipsView.setVisibility(VISIBLE);
    }

    /** 暂停 while playing, 播放 otherwise; only a prepared or paused video can be started. */
    private void updatePlayStateBtn() {
        IAliyunVodPlayer.PlayerState state = player.getPlayerState();
        playStateBtn.setText(state == IAliyunVodPlayer.PlayerState.Started ? "暂停" : "播放");
        // The enabled states are just those switchPlayerState acts on, so a click on an enabled
        // button always starts or pauses.
        playStateBtn.setEnabled(state == IAliyunVodPlayer.PlayerState.Started
                || state == IAliyunVodPlayer.PlayerState.Prepared || state == IAliyunVodPlayer.PlayerState.Paused);
    }

    /** Starts or pauses, then tells the listener the state the click found. */
    private void switchPlayerState() {
        // Read before toggling, so the listener gets the prior state: a click while Started pauses
        // and passes Started.
        IAliyunVodPlayer.PlayerState state = player.getPlayerState();
        if (state == IAliyunVodPlayer.PlayerState.Started) {
            player.pause();
        } else if (state == IAliyunVodPlayer.PlayerState.Paused || state == IAliyunVodPlayer.PlayerState.Prepared) {
            player.start();
        }
        updatePlayStateBtn();
        if (onPlayStateBtnClickListener != null) {
            onPlayStateBtnClickListener.onPlayBtnClick(state);
        }
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return player.getPlayerState();
    }

    public void setVidSts(AliyunVidSts vidSts) {
        // Stopping first drops the current source before the new one is prepared; onPrepared then
        // decides whether it starts. The other two setters follow the same order.
        player.stop();
        player.prepareAsync(vidSts);
    }

    public void setAuthInfo(AliyunPlayAuth playAuth) {
        player.stop();
        player.prepareAsync(playAuth);
    }

    public void setLocalSource(AliyunLocalSource localSource) {
        player.stop();
        player.prepareAsync(localSource);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        player.setPlayingCache(enable, saveDir, maxDuration, maxSize);
    }

    public void setTheme(Theme theme) {
        playStateBtn.setTextColor(THEME_COLORS[theme.ordinal()]);
    }

    public void enableNativeLog() {
        player.enableNativeLog();
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener l) {
        player.setOnCompletionListener(l);
    }

    public void setOnUrlTimeExpiredListener(IAliyunVodPlayer.OnUrlTimeExpiredListener l) {
        player.setOnUrlTimeExpiredListener(l);
    }

    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener l) {
        player.setOnSeekCompleteListener(l);
    }

    /** The view has no seek bar of its own while nothing plays, so no seek starts. */
    public void setOnSeekStartListener(OnSeekStartListener l) {
        onSeekStartListener = l;
    }

    public void setNetConnectedListener(NetConnectedListener l) {
        netConnectedListener = l;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener l) {
        onPlayStateBtnClickListener = l;
    }

    /** Playing when the screen went away plays again when it comes back. */
    public void onResume() {
        // Cleared before starting, so a second onResume without an onStop between does nothing.
        if (pausedByStop) {
            pausedByStop = false;
            player.start();
            updatePlayStateBtn();
        }
    }

    public void onStop() {
        // A paused, prepared or stopped video is left as it is and does not start on resume.
        if (player.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
            pausedByStop = true;
            player.pause();
            updatePlayStateBtn();
        }
    }

    public void onDestroy() {
        // The player is released here, so the view is not to be used afterwards.
        player.stop();
        player.release();
        getContext().unregisterReceiver(netReceiver);
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Landscape turns to portrait; portrait closes the screen. */
    public void onBackClick() {
        // The back action needs an Activity; with any other context it does nothing.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        if (isLandscape()) {
            // Requests portrait outright rather than toggling, so the screen then stays in
            // portrait.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.finish();
        }
    }

    /**
     * In landscape every key but home and volume turns the screen to portrait and is consumed
     * (false); otherwise true, for the screen to handle the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isLandscape() && keyCode != KeyEvent.KEYCODE_HOME && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            onBackClick();
            return false;
        }
        return true;
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState);
    }

    public interface OnSeekStartListener {
        void onSeekStart();
    }
}
