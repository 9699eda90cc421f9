package com.wb.sc.widget.vodplayerview.constants;

/** What the player screen plays: the source type and the vid with its STS credentials. */
public class PlayParameter {

    /**
     * Set by whoever starts the player; VidStsUtil reads them back, and null counts as unset.
     */
    public static String PLAY_PARAM_TYPE;
    public static String PLAY_PARAM_VID;
    public static String PLAY_PARAM_AK_ID;
    public static String PLAY_PARAM_AK_SECRE;
    public static String PLAY_PARAM_SCU_TOKEN;
}
