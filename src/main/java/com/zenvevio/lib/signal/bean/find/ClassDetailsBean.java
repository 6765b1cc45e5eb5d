/*
 * Read-only response holding a code, a message and one class's details: its ids, texts, sign-up
 * count, login and sign-up flags, replay addresses and a nested stream with its pull address. No
 * type here has a setter, so every value comes from parsing.
 */
package com.zenvevio.lib.signal.bean.find;

import java.util.ArrayList;

/**
 * Answer of the public class detail request: the class, its stream and the student's sign-up state.
 */
public class ClassDetailsBean {
    /**
     * A numeric code here, where the evaluation responses carry theirs as text.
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
        private int proId;
        private int lesId;
        private String chatroomId;
        private String classTitle;
        private String intro;
        private String pics;
        /** 1 = not started, 2 = live, 3 = ended (replay) */
        private int status;
        private int registerNum;
        /**
         * Read through getIsLogin and getIsRegister, named after the fields, rather than through
         * is-style getters.
         */
        private boolean isLogin;
        private boolean isRegister;
        /**
         * The getter hands back this list itself, so a caller's changes to it show in this object.
         */
        private ArrayList<String> backUrls;
        /**
         * Null when the response has no stream object, and getClassStream then returns null.
         */
        private ClassStreamBean classStream;

        public int getProId() {
            return proId;
        }

        public int getLesId() {
            return lesId;
        }

        public String getChatroomId() {
            return chatroomId;
        }

        public String getClassTitle() {
            return classTitle;
        }

        public String getIntro() {
            return intro;
        }

        public String getPics() {
            return pics;
        }

        public int getStatus() {
            return status;
        }

        public int getRegisterNum() {
            return registerNum;
        }

        public boolean getIsLogin() {
            return isLogin;
        }

        public boolean getIsRegister() {
            return isRegister;
        }

        public ArrayList<String> getBackUrls() {
            return backUrls;
        }

        public ClassStreamBean getClassStream() {
            return classStream;
        }

        public static class ClassStreamBean {
            private String httpPullUrl;

            public String getHttpPullUrl() {
                return httpPullUrl;
            }
        }
    }
}
