/*
 * One page of bound cars: a total count, an empty flag and items, each holding an id, an owning
 * user id, a brand, a number and a creation time.
 */
package com.wb.sc.entity;

import java.util.List;

public class CarBindBean extends BaseBean {

    public int total;
    public boolean empty;
    public List<Car> items;

    public static class Car {

        public String createTime;
        public String brand;
        public String number;
        public String id;
        public String userId;
    }
}
