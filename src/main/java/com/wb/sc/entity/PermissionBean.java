package com.wb.sc.entity;

/**
 * Feature switches keyed M001 to M010 as in the JSON. A key that is absent leaves its switch
 * false, which keeps that menu or action off.
 */
public class PermissionBean extends BaseBean {

    /**
     * "M001": true  -报事报修菜单
     * "M002": true  -投诉建议菜单
     * "M003": true  -社区论坛菜单
     * "M004": true  -社区活动菜单
     * "M005": true  -服务费用菜单
     * "M006": true  -新增报事报修功能
     * "M007": true  -新增投诉建议功能
     * "M008": true  -评论功能
     * "M009": true  -发帖功能
     * "M010": true  -发起活动功能
     */

    public boolean M001;
    public boolean M002;
    public boolean M003;
    public boolean M004;
    public boolean M005;
    public boolean M006;
    public boolean M007;
    public boolean M008;
    public boolean M009;
    public boolean M010;


}
