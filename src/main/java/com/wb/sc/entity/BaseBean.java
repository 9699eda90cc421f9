/*
 * Empty Serializable root, so every entity that extends it can be serialized.
 */
package com.wb.sc.entity;

import java.io.Serializable;

public class BaseBean implements Serializable {




}
