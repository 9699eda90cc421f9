package com.wb.sc.entity;

/**
 * Same shape as UploadBean, with size as a long.
 */
public class UploadHeadBean extends BaseBean {

    /**
     * id : ACG-Y8AA-7ZR1-H44L.jpg
     * name : 微信图片_20181120112538.jpg
     * relativePath : ACG-Y8AA-7ZR1-H44L.jpg
     * absolutePath :
     * size : 86106
     */

    public String id;
    public String name;
    public String relativePath;
    public String absolutePath;
    public long size;


}
