/*
 * Holds one page of messages of a type and the total unread count. There are no setters or
 * constructors. After the object is built, only MessageListItem.markReaded changes its data, and
 * it changes only one item's flag.
 */
package com.zenvevio.course.am.message.bean;

import java.util.List;

/**
 * One page of messages of a type and the total of unread ones.
 */
public class MyMessageListData {
    /**
     * Total unread count, as received. markReaded on an item does not lower it.
     */
    private int allUnreadCount;
    private int size;
    private List<MessageListItem> list;

    public int getAllUnreadCount() {
        return allUnreadCount;
    }

    public int getSize() {
        return size;
    }

    public List<MessageListItem> getList() {
        return list;
    }

    /**
     * A message; titleType "3" opens jumpTo as a page.
     */
    public static class MessageListItem {
        private String id;
        private String titleType;
        private String activityType;
        private String jumpTo;
        private boolean readed;
        private String title;
        private String content;
        private String createTime;

        /**
         * Sets only the local read flag. Nothing here tells the server, and the change lasts only
         * as long as this object.
         */
        public void markReaded() {
            readed = true;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getTitleType() {
            return titleType;
        }

        public String getActivityType() {
            return activityType;
        }

        public String getJumpTo() {
            return jumpTo;
        }

        public boolean isReaded() {
            return readed;
        }

    }
}
