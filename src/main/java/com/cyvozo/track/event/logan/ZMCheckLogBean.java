/*
 * Read-only shape of the log-back check answer, with the wanted day and business id nested in
 * Data. Without setters, fields keep 0 and null unless filled by reflection.
 */
package com.cyvozo.track.event.logan;

/**
 * Answer of the log-back check: code "0" means nothing to upload; otherwise data names the day
 * (pullDate, ms) and the business id of the wanted log.
 */
public class ZMCheckLogBean {

    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * 0 when the answer carries no date.
         */
        private long pullDate;
        private String bizId;

        public long getPullDate() {
            return pullDate;
        }

        public String getBizId() {
            return bizId;
        }
    }

    @Override
    public String toString() {
        // Prints only code, not data.
        return "ZMCheckLogBean{code=" + code + "}";
    }
}
