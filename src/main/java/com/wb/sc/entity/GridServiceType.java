package com.wb.sc.entity;

/**
 * One cell of the home page's service grid: its fixed index (what a click opens), name, icon and
 * web page.
 */
public class GridServiceType {
    private int index;
    private String name;
    private int icon;
    private String url;

    /**
     * The click target follows index, not the cell's place in the grid, so reordering cells keeps
     * what each opens.
     */
    public GridServiceType(int index, String name, int icon, String url) {
        this.index = index;
        this.name = name;
        this.icon = icon;
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
