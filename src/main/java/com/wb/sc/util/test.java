/*
 * Declares an empty public class named test with no members.
 */
package com.wb.sc.util;

public class test {
}
