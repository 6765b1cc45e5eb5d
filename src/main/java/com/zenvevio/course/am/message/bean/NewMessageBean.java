/*
 * Holds one page of the student's messages and how many pages exist, so a loader can stop once it
 * reaches pageCount. After loading, only status can change, through setStatus.
 */
package com.zenvevio.course.am.message.bean;

import java.util.List;

/**
 * One page of the student's messages: the rows and the number of pages.
 */
public class NewMessageBean {
    private int pageCount;
    private List<MessageListBean> list;

    public int getPageCount() {
        return pageCount;
    }

    public List<MessageListBean> getList() {
        return list;
    }

    public static class MessageListBean {
        private int id;
        private String content;
        /**
         * A number, unlike the text timestamp of MessageListDataListBean, so it needs no parsing.
         */
        private long createdAt;
        /** 1 = read */
        private int status;
        /** where a tap leads (see RouteUtil); empty when the message has no detail */
        private String jumpTo;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Lets a row be shown as read (1) locally, without reloading the page.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getJumpTo() {
            return jumpTo;
        }
    }
}
