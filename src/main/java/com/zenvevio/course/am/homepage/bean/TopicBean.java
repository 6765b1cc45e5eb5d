/*
 * Holds one page of topics and the total page count; comparing the current page number with
 * pageCount tells whether another page exists.
 */
package com.zenvevio.course.am.homepage.bean;

import java.util.List;

/**
 * One page of home news topics (students-api/api/index/queryTopics): the topics and the number of pages.
 */
public class TopicBean {
    private int pageCount;
    private List<ListBean> topicList;

    public int getPageCount() {
        return pageCount;
    }

    public List<ListBean> getTopicList() {
        return topicList;
    }

    public static class ListBean {
        private String id;
        private String title;
        /**
         * Kept as text exactly as the answer gives it, so any arithmetic on the read count needs
         * parsing first.
         */
        private String readCountFld;
        private String picUrl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getReadCountFld() {
            return readCountFld;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
