package com.zenvevio.course.am.framework.entity;

/**
 * Event asking the fragment named by tag to refresh, sent through the event bus.
 */
public class RxBusFragmentBean {
    public String tag;

    public RxBusFragmentBean(String tag) {
        this.tag = tag;
    }
}
