/*
 * One page of cities: a total count, an empty flag and items, each with an id, a code, a name, an
 * alphabet prefix and a car-sharing price, all strings.
 */
package com.wb.sc.entity;

import java.util.List;

public class CityBean extends BaseBean {



    public int total;
    public boolean empty;
    public List<Items> items;

    public static class Items {

        public String code;
        public String carSharingPrice;
        public String alphabetPrefix;
        public String id;
        public String name;
    }
}
