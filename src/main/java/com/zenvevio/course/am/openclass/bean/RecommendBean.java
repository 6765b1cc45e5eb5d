/*
 * Plain data holder for a recommendation response: a message, a numeric code and a data block
 * holding one page of course entries with an index and a page count. All of its fields are public
 * and mutable.
 */
package com.zenvevio.course.am.openclass.bean;

import java.util.List;

public class RecommendBean {
    public String msg;
    public DataEntity data;
    public int code;
    public static class DataEntity {
        public List<CourseListEntity> courseList;
        public int idx;
        public int pageCount;
        public static class CourseListEntity {
            public String commodityName;
            public long scheduleStartTime;
            public int status;
            public double newPrice;
            public String proId;
            public String description;
            public String pics;
            public boolean isRegister;
            public long scheduleEndTime;
        }
    }
}
