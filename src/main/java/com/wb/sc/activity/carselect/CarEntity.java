package com.wb.sc.activity.carselect;

import java.util.List;

/**
 * A car brand read from assets/car.json: its name, the logo key (asset "&lt;url without b&gt;_100.png")
 * and its models.
 */
public class CarEntity {
    private String name;
    private String url;
    private List<Child> child;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public List<Child> getChild() {
        return child;
    }

    /**
     * One model of the brand.
     */
    public static class Child {
        private String name;

        public String getName() {
            return name;
        }
    }
}
