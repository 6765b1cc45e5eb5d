/*
 * Holds the page part of a tracking record as public mutable fields: page identity, link,
 * referrer, entry time, dwell duration and H5 parameters. Callers that need an independent
 * snapshot use copy(), which builds a new instance field by field, while clone() produces the same
 * shallow field-for-field copy through Object.clone.
 */
package com.cyvozo.track.event.model;

/**
 * 对应埋点对象的page部分
 * <p>
 */
public class ZMTrackerPage implements Cloneable {

    /**
     * 页面id
     */
    public String id;
    /**
     * 页面名称
     */
    public String name;
    /**
     * 命名空间
     */
    public String nameSpace;
    /**
     * 页面链接
     */
    public String linkUrl;
    /**
     * 进入页面时间戳
     */
    public long createAt;
    /**
     * 停留时长
     */
    public long duration;
    /**
     * 推荐页id
     */
    public String referId;
    /**
     * 推荐页名称
     */
    public String referName;
    /**
     * H5页面参数
     */
    public String pageParam;
    /**
     * 页面唯一标识符
     */
    public String uuid;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field by value, so the String references are shared with the
        // original; it works only because the class implements Cloneable.
        return super.clone();
    }

    /**
     * 拷贝自己
     *
     * @return 拷贝对象
     */
    public ZMTrackerPage copy() {
        // All ten fields are copied by hand, so any field added to the class must also be added
        // here, or copies will keep its default of null or 0.
        ZMTrackerPage page = new ZMTrackerPage();
        page.id = this.id;
        page.name = this.name;
        page.linkUrl = this.linkUrl;
        page.createAt = this.createAt;
        page.duration = this.duration;
        page.referId = this.referId;
        page.referName = this.referName;
        page.nameSpace = this.nameSpace;
        page.pageParam = this.pageParam;
        page.uuid = this.uuid;
        return page;
    }

    @Override
    public String toString() {
        return "ZMTrackerPage{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", nameSpace='" + nameSpace + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", createAt=" + createAt +
                ", duration=" + duration +
                ", referId='" + referId + '\'' +
                ", referName='" + referName + '\'' +
                ", pageParam='" + pageParam + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
