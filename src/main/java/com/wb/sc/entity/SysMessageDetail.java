package com.wb.sc.entity;

/**
 * One system message as the detail request returns it.
 */
public class SysMessageDetail extends BaseBean {
    private String title;
    private String content;
    /**
     * A string as received; no parsing or time zone is applied here.
     */
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
