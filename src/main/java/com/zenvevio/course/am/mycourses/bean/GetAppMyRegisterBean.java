package com.zenvevio.course.am.mycourses.bean;

import java.util.List;

/**
 * One page of the open classes the user registered for, of one expense type
 * (NetworkWrapper.getAppMyRegister); code "1" is success.
 */
public class GetAppMyRegisterBean {

    private String code;
    private String message;
    private DataBeanX data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int pageCount;
        private List<DataBean> data;

        public int getPageCount() {
            return pageCount;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private long lesId;

            public long getLesId() {
                return lesId;
            }
        }
    }
}
