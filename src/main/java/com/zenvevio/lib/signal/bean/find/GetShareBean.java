/*
 * Read-only response of a code, a message and the share data: the link to open and the picture,
 * title and description a shared card shows.
 */
package com.zenvevio.lib.signal.bean.find;

/**
 * Answer of the share request: what a shared public class link shows.
 */
public class GetShareBean {
    /**
     * A numeric code, as in the other public class responses.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String link;
        private String imgUrl;
        private String title;
        private String desc;

        public String getLink() {
            return link;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
