/*
 * Holds the inputs a ZmlBrowseFragment needs. ZmlParams keeps a reference to its Builder rather
 * than copies of its values. Each getter reads the Builder's field at call time, so setter calls
 * after build change what an existing ZmlParams returns. Unset fields stay null;
 * ZmlBrowseFragment.setParams rejects an instance whose dataUrl or linkUrl is empty.
 */
package com.zenvevio.lib.zml;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 传入的Zml所需参数
 */
public class ZmlParams {
    /**
     * Shared with every ZmlParams built from the same Builder.
     */
    private Builder builder;

    public ZmlParams(Builder builder) {
        this.builder = builder;
    }

    public JSONObject getUserInfo() {
        return builder.userInfo;
    }

    public JSONObject getLessonInfo() {
        return builder.lessonInfo;
    }

    public JSONObject getWaterMarkInfo() {
        return builder.waterMarkInfo;
    }

    public JSONArray getAllUserInfo() {
        return builder.allUserInfo;
    }

    public String getDataUrl() {
        return builder.dataUrl;
    }

    public String getLinkUrl() {
        return builder.linkUrl;
    }

    public String getType() {
        return builder.type;
    }

    public JSONObject getTrackInfo() {
        return builder.trackInfo;
    }

    public Builder getBuilder() {
        return builder;
    }

    /**
     * Each setter stores its value as given, without checks, and returns this for chaining.
     */
    public static class Builder {
        private JSONObject userInfo;
        private JSONObject lessonInfo;
        private JSONObject waterMarkInfo;
        private JSONArray allUserInfo;
        private JSONObject trackInfo;

        private String dataUrl;
        private String linkUrl;
        private String type;

        public Builder setUserInfo(JSONObject userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder setLessonInfo(JSONObject lessonInfo) {
            this.lessonInfo = lessonInfo;
            return this;
        }

        public Builder setWaterMarkInfo(JSONObject waterMarkInfo) {
            this.waterMarkInfo = waterMarkInfo;
            return this;
        }

        /**
         * Fills allUserInfo, which getAllUserInfo returns.
         */
        public Builder setAllUser(JSONArray allUserInfo) {
            this.allUserInfo = allUserInfo;
            return this;
        }

        public Builder setDataUrl(String dataUrl) {
            this.dataUrl = dataUrl;
            return this;
        }

        public Builder setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setTrackInfo(JSONObject trackInfo) {
            this.trackInfo = trackInfo;
            return this;
        }

        /**
         * Each call returns a new wrapper, but all of them read this same Builder.
         */
        public ZmlParams build() {
            return new ZmlParams(this);
        }
    }
}
