/*
 * Holds one image path and is Serializable, so Java serialization can copy it.
 */
package com.wb.sc.entity;

import java.io.Serializable;

public class RegisterImageBean implements Serializable {

    public RegisterImageBean(String path) {
        this.path = path;
    }

    public String path;

}
