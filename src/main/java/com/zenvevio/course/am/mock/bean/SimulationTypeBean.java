/*
 * Read-only type entry: an id, a display name and a picture URL. There are no setters.
 */
package com.zenvevio.course.am.mock.bean;

/**
 * A type of simulation exam (id -1 = the recommended tab).
 */
public class SimulationTypeBean {
    private int id;
    private String name;
    private String picUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

}
