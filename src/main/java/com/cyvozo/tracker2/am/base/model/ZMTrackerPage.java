/*
 * Record of one page view with its link, creation time, duration and referring page, plus a copy
 * method and a field-by-field toString.
 */
package com.cyvozo.tracker2.am.base.model;

public class ZMTrackerPage implements Cloneable {

    public String id;
    public String name;
    public String linkUrl;
    public Long createAt;

    public Long duration;

    public String referId;
    public String referName;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Field-by-field copy. Every field is a String or Long, both immutable, so the copy shares no
     * mutable state with the original; unlike the protected clone, any class can call it.
     */
    public ZMTrackerPage copy(){
        ZMTrackerPage page = new ZMTrackerPage();
        page.id = this.id;
        page.name = this.name;
        page.linkUrl = this.linkUrl;
        page.createAt = this.createAt;
        page.duration = this.duration;
        page.referId = this.referId;
        page.referName = this.referName;
        return page;
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes, and null fields appear as null.
        return "ZMTrackerPage{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", createAt=" + createAt +
                ", duration=" + duration +
                ", referId='" + referId + '\'' +
                ", referName='" + referName + '\'' +
                '}';
    }
}
