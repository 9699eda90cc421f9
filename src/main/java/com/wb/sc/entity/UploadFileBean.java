package com.wb.sc.entity;

/**
 * Same fields as UploadBean except that size is a String, so the two types are not
 * interchangeable.
 */
public class UploadFileBean extends BaseBean {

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
    public String size;


}
