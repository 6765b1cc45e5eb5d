/*
 * Data holder for the card; showInvite is the only value the app can change after the object is
 * filled.
 */
package com.zenvevio.course.am.homepage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The home "how a lesson works" card: its steps (images, video), and whether the invite button shows.
 */
public class ClassExperience {
    private boolean show;
    private boolean showInvite;
    /**
     * Null when the answer has no steps, so check it before iterating.
     */
    private List<ExperienceStep> list;

    public boolean isShow() {
        return show;
    }

    public boolean isShowInvite() {
        return showInvite;
    }

    public void setShowInvite(boolean showInvite) {
        this.showInvite = showInvite;
    }

    public List<ExperienceStep> getList() {
        return list;
    }

    /**
     * One step.
     */
    public static class ExperienceStep implements Serializable {
        /**
         * sort is the step's position number; this class does not reorder the list by it.
         */
        private int sort;
        private String title;
        private String imageURL;
        private String remark;
        private String videoURL;
        private String size;

        public int getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }

        public String getImageURL() {
            return imageURL;
        }

        public String getRemark() {
            return remark;
        }

        public String getVideoURL() {
            return videoURL;
        }

        /**
         * The video's size as shown before playing on mobile data, e.g. "12M".
         */
        public String getSize() {
            return size;
        }

    }
}
