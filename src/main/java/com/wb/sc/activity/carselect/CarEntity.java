package com.wb.sc.activity.carselect;

import com.wb.sc.widget.indexablerv.IndexableEntity;

import java.util.List;

/**
 * A car brand read from assets/car.json: its name, the pinyin initial it is indexed by, the logo key
 * (asset "&lt;url without b&gt;_100.png") and its models.
 */
public class CarEntity implements IndexableEntity {
    private String name;
    private String initial;
    private String url;
    private List<Child> child;

    public String getName() {
        return name;
    }

    /** The initial (e.g. "A" for 奥迪), else the name. */
    @Override
    public String getFieldIndexBy() {
        // A null or empty initial falls back to the full name.
        return initial != null && !initial.isEmpty() ? initial : name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * This is null when the brand has no models. CarListAdatpter.clearAdd treats null as an empty
     * list.
     */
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
