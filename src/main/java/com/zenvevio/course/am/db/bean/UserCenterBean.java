/*
 * Holds the data shown on the user-centre screen: name, avatar and growth value, several link
 * strings, two integer flags, and two nested groups. One group describes a mini-program entry and
 * the other a trial-lesson banner. The class has getters only, so nothing in it changes these
 * values once they are set. Until set, the int fields read 0, the boolean reads false, and the
 * strings and nested objects are null. Callers should therefore null-check smallRoutineInfo and
 * auditionStateInfo before reading into them.
 */
package com.zenvevio.course.am.db.bean;

/**
 * The user centre ("me" tab) header and entries.
 */
public class UserCenterBean {
    private String firstName;
    private String avatar;
    private String growthValue;
    private String icon;
    /**
     * A plain int whose values are not defined in this class. It reads 0 when never set.
     */
    private int serviceFlag;
    /**
     * The link fields below hold URL strings without any checks, so each may be null or empty.
     */
    private String inviteUrl;
    private int classHourType;
    private String classHourH5Url;
    private String memberUrl;
    private String taskUrl;
    private SmallRoutineInfo smallRoutineInfo;
    private AuditionStateInfo auditionStateInfo;

    public String getFirstName() {
        return firstName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public String getIcon() {
        return icon;
    }

    public int getServiceFlag() {
        return serviceFlag;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public int getClassHourType() {
        return classHourType;
    }

    public String getClassHourH5Url() {
        return classHourH5Url;
    }

    public String getMemberUrl() {
        return memberUrl;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public SmallRoutineInfo getSmallRoutineInfo() {
        return smallRoutineInfo;
    }

    public AuditionStateInfo getAuditionStateInfo() {
        return auditionStateInfo;
    }

    /**
     * The WeChat mini-program entry.
     */
    public static class SmallRoutineInfo {
        /**
         * A boolean that reads false until set, so an entry that was never filled counts as
         * disabled.
         */
        private boolean enable;
        private String title;
        private String appId;
        private String path;

        public boolean isEnable() {
            return enable;
        }

        public String getTitle() {
            return title;
        }

        public String getAppId() {
            return appId;
        }

        public String getPath() {
            return path;
        }

    }

    /**
     * The trial-lesson booking banner (state 1 = shown).
     */
    public static class AuditionStateInfo {
        /**
         * Reads 0 until set. Per the class comment, only 1 means the banner is shown, so this
         * default leaves it hidden.
         */
        private int state;
        private String picUrl;

        public int getState() {
            return state;
        }

        public String getPicUrl() {
            return picUrl;
        }

    }
}
