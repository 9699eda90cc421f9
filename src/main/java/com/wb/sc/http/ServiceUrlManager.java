/*
 * Resolves service paths to absolute URLs against one base URL chosen by init(). The base falls
 * back to the production address when the service.base.url system property is unset, and it stays
 * empty until init() runs.
 */
package com.wb.sc.http;

import java.io.File;

public class ServiceUrlManager {

    private static String SERVICE_BASE_URL = "";

    public static String BASE_URL_PRO = "http://api.service.example/pr";
    public static String BASE_URL_DEV = "http://203.0.113.10:8081/pr";

    /**
     * The system property service.base.url, when set, points the app at another server.
     */
    public static void init() {
        SERVICE_BASE_URL = System.getProperty("service.base.url", BASE_URL_PRO);
    }


    public static String getServiceBaseUrl() {
        return SERVICE_BASE_URL;
    }

    /**
     * 获取缩略图path路径
     */
    public static String getThumabilUrl(String url) {
        url = url + "?showThumbnail=true";
        return url;
    }

    /***
     * 获取服务的全路径
     *
     * @param path
     *            相对路径或完整地址
     * @return 完整地址
     */
    public static String getServiceAbsUrl(String path) {

        // A path starting with '/' is appended directly, a full http(s) address passes through,
        // and anything else is joined with File.separator.
        if (path.startsWith("/")) {
            path = SERVICE_BASE_URL + path;
        } else {
            if (!path.startsWith("http") && !path.startsWith("https")) {
                path = SERVICE_BASE_URL + File.separator + path;
            }
        }

        return path;
    }
}
