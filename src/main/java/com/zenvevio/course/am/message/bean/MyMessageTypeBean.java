/*
 * Holds the message types, each with its unread count, and an overall count. allCount is a
 * separate field, so clearing an item's unread count leaves it unchanged.
 */
package com.zenvevio.course.am.message.bean;

import java.util.List;

/**
 * The message types with their unread counts.
 */
public class MyMessageTypeBean {
    private int allCount;
    private List<MyMesssageItem> messages;

    /**
     * False both when messages is null and when it is empty, so callers need no null check before
     * it.
     */
    public boolean hasMessage() {
        return messages != null && !messages.isEmpty();
    }

    public int getAllCount() {
        return allCount;
    }

    public List<MyMesssageItem> getMessages() {
        return messages;
    }

    /**
     * A message type (titleType 4 needs no login).
     */
    public static class MyMesssageItem {
        private String name;
        private int titleType;
        private String titleTypeStr;
        private int unreadCount;

        public String getName() {
            return name;
        }

        public int getTitleType() {
            return titleType;
        }

        public String getTitleTypeStr() {
            return titleTypeStr;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        /**
         * Sets only this item's count to zero, locally.
         */
        public void markReaded() {
            unreadCount = 0;
        }

    }
}
