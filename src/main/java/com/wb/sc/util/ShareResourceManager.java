/*
 * Holds the content for one share in a single process-wide instance. A caller gets it from
 * getInstace, hands it a JSON object with setResource, and then calls init to copy string fields
 * out of that JSON; the getters read those fields back. Venue name and coordinates are not stored
 * here: they are read from LocationUtil each time they are asked for. actionToString turns a
 * numeric share action code into a readable label for logs.
 */
package com.wb.sc.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.wb.sc.util.location.LocationUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享的资源类
 *
 */
public class ShareResourceManager {

    /**
     * Created on the first getInstace call and kept for the life of the process, so the Context
     * passed on that first call is the one it keeps.
     */
    private static ShareResourceManager instance = null;

    /**
     * Source for init, set by setResource. init calls getString on it directly, so setResource
     * must run first; otherwise init throws a NullPointerException, which its catch does not
     * handle.
     */
    private JSONObject jsonObject;

    private String title;// 标题
    private String titleUrl;
    private String filePath;
    private String text;// 文本内容
    private String imagePath;// 封面图（文件地址）
    private String imageUrl;// 封面图（网络图）
    private Bitmap imageBmp;
    private String comment;
    private String url;
    private String site;
    private String siteUrl;
    private String venueName;
    private String venueDescription;
    private Context context;


    public static final String STACK = "stack";
    public static final String NOTEBOOK = "notebook";
    public static final String[] TAGS = {"tags"};
    public static final String ADDRESS = "address";
    public static final boolean IS_FAMILY = false;
    public static final boolean IS_FRIEND = false;
    public static final boolean IS_PUBLIC = false;
    public static final String VENUE_NAME = "ShareSDK";
    public static final String VENUE_DESCRIPTION = "This is a beautiful place!";

    public static float longitude = 112.908f;  //经度

    public static final String EXT_INFO = "extInfo";

    public static String testImage;
    public static String testVideo;
    public static String testImageUrl;
    public static HashMap<Integer, String> testText;

    // 定义图片数组
    public String[] imgArrays;

    public String venueId = null;
    public String checkId = null;

    /**
     * 将分享行为转换成txt
     * 数值对应 ShareSDK 中 Platform 的 ACTION_* 常量
     */
    public static String actionToString(int action) {
        // Any code without a case, such as 3 or 4, keeps this default.
        String name = "UNKNOWN";
        switch (action) {
            case 1:
                name = "ACTION_AUTHORIZING";
                break;
            case 2:
                name = "ACTION_GETTING_FRIEND_LIST";
                break;
            case 6:
                name = "ACTION_FOLLOWING_USER";
                break;
            case 5:
                name = "ACTION_SENDING_DIRECT_MESSAGE";
                break;
            case 9:
                name = "ACTION_SHARE";
                break;
            case 7:
                name = "ACTION_TIMELINE";
                break;
            case 8:
                name = "ACTION_USER_INFOR";
                break;
        }
        return name;
    }

    /**
     * Returns this so the calls can be chained, as in setResource(json).init().
     */
    public ShareResourceManager setResource(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        return this;
    }

    public ShareResourceManager init() {
        // One catch covers every read, so the first missing key stops the copying. For example, if
        // "text" is missing, filePath, title and titleUrl are updated, while text and every field
        // after it keep the values from the previous call.
        try {
            filePath = jsonObject.getString("filePath");
            title = jsonObject.getString("title");
            titleUrl = jsonObject.getString("titleUrl");
            text = jsonObject.getString("text");
            imagePath = jsonObject.getString("imagePath");
            comment = jsonObject.getString("comment");
            url = jsonObject.getString("url");
            site = jsonObject.getString("site");
            siteUrl = jsonObject.getString("siteUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 单例
     */
    public static ShareResourceManager getInstace(Context context) {
        // The outer lock is taken on every call, so all callers are serialized and the inner check
        // decides whether to create the instance.
        synchronized (ShareResourceManager.class) {
            if (instance == null) {
                synchronized (ShareResourceManager.class) {
                    if (instance == null) {
                        // Only the Context from the first call is stored; Contexts passed on later
                        // calls are ignored.
                        instance = new ShareResourceManager(context);
                    }
                }
            }
        }
        return instance;
    }

    //必须是私有的
    private ShareResourceManager(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getComment() {
        return comment;
    }

    public String getSite() {
        return site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    /**
     * Takes the city from LocationUtil at call time, so the result follows the current location
     * and not anything init copied.
     */
    public String getVenueName() {
        return LocationUtil.getCity();
    }

    public String getVenueDescription() {
        return venueDescription;
    }

    /**
     * Comes from LocationUtil, not from the static longitude field above.
     */
    public double getLongitude() {
        return LocationUtil.getLongitude();
    }

    public double getLatitude() {
        return LocationUtil.getLatitude();
    }

    public String getFilePath() {
        return filePath;
    }
}
