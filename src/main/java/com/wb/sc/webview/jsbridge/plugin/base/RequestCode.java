package com.wb.sc.webview.jsbridge.plugin.base;

/**
 * Request codes of the screens started for a result. Distinct, and below 0x10000 because support
 * Fragments start activities for a result with them too.
 */
public final class RequestCode {
    /**
     * A new code needs a value not used above, or two screens' results would be taken for one
     * another.
     */
    public static final int IMAGE_PICKER = 100;
    public static final int REQUEST_CODE_CAMERA = 101;
    public static final int REQUEST_CODE_SEARCH_MAP = 102;
    public static final int REQUEST_CODE_MAP = 103;
    public static final int REQUEST_CODE_COMM = 104;
    public static final int REQUEST_CAR_SELECT = 105;
    public static final int REQUEST_CODE_BINDCAR = 106;

    private RequestCode() {
    }
}
