package com.wb.sc.webview.jsbridge.plugin.base;

import com.google.gson.Gson;

/**
 * The answer a bridge plugin sends back to its H5 page when it has no result to give.
 */
public class ApiMessage {
    public static final int CODE_ERROR = -1;

    private int code;
    private String message;

    private ApiMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ApiMessage error() {
        return new ApiMessage(CODE_ERROR, "error");
    }

    public String toJSONString() {
        // Gson writes the private fields, so the page receives {"code":-1,"message":"error"}.
        return new Gson().toJson(this);
    }
}
