package com.pelridor.xchat_core.home;

/**
 * A tab of a pager: an id and the title shown.
 */
public class TabInfo {

    private final int id;
    private final String name;
    /** The category a tab stands for, when its page is one of several kinds (e.g. a gift type). */
    private int type;

    public TabInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
