/*
 * Pairs a user id with a list of POI strings; the constructor stores the list reference as passed,
 * without copying it.
 */
package com.wb.sc.entity;

import java.util.List;

public class SearchCommOption extends BaseBean {


    public String userId;

    public List<String> pois;

    public SearchCommOption(String userId, List<String> pois) {
        this.userId = userId;
        this.pois = pois;
    }

}
