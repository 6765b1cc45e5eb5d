/*
 * A read-only data object with no setters, so its fields are set only when it is parsed or
 * deserialized. It and its nested link type are Serializable, so it can travel as a Serializable
 * extra.
 */
package com.zenvevio.course.am.login.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The service contract to agree to (students-api/api/service_contract/content): whether to show it, its title and
 * text, and the links inside the text (each a piece of the text with its page), drawn in linkColor.
 */
public class ServiceContractBean implements Serializable {
    private boolean showContract;
    private String title;
    private String content;
    private String linkColor;
    /**
     * No default is set, so this is null when the answer carries no link list.
     */
    private ArrayList<LinkContentBean> linkContent;

    public boolean isShowContract() {
        return showContract;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLinkColor() {
        return linkColor;
    }

    public ArrayList<LinkContentBean> getLinkContent() {
        return linkContent;
    }

    public static class LinkContentBean implements Serializable {
        private String text;
        private String href;

        public String getText() {
            return text;
        }

        public String getHref() {
            return href;
        }
    }
}
