package com.wb.sc.widget.vodplayerview.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.wb.sc.widget.vodplayerview.constants.PlayParameter;

/**
 * STS credentials for a vid. The app has no STS service of its own: the credentials it plays with
 * are the ones the player screen was started with (kept in {@link PlayParameter}), so a request
 * for that vid gets them back, and any other vid, or missing credentials, gets none.
 */
public class VidStsUtil {

    public static AliyunVidSts getVidSts(String vid) {
        // Credentials come only for the vid the player was started with, and only when all three
        // are set; null means none.
        if (TextUtils.isEmpty(vid) || !vid.equals(PlayParameter.PLAY_PARAM_VID)
                || TextUtils.isEmpty(PlayParameter.PLAY_PARAM_AK_ID)
                || TextUtils.isEmpty(PlayParameter.PLAY_PARAM_AK_SECRE)
                || TextUtils.isEmpty(PlayParameter.PLAY_PARAM_SCU_TOKEN)) {
            return null;
        }
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(vid);
        vidSts.setAcId(PlayParameter.PLAY_PARAM_AK_ID);
        vidSts.setAkSceret(PlayParameter.PLAY_PARAM_AK_SECRE);
        vidSts.setSecurityToken(PlayParameter.PLAY_PARAM_SCU_TOKEN);
        return vidSts;
    }

    /** Asks in the background; the answer comes on the main thread. */
    public static void getVidSts(final String vid, final OnStsResultListener listener) {
        // AsyncTask must be started from the main thread; the listener must not be null, as both
        // outcomes call it.
        new AsyncTask<Void, Void, AliyunVidSts>() {
            @Override
            protected AliyunVidSts doInBackground(Void... voids) {
                // PlayParameter is read on the background thread when the task runs, not when
                // getVidSts was called.
                return getVidSts(vid);
            }

            @Override
            protected void onPostExecute(AliyunVidSts s) {
                if (s == null) {
                    listener.onFail();
                } else {
                    listener.onSuccess(s.getVid(), s.getAcId(), s.getAkSceret(), s.getSecurityToken());
                }
            }
        }.execute();
    }

    public interface OnStsResultListener {
        void onSuccess(String vid, String akid, String akSecret, String token);

        void onFail();
    }
}
