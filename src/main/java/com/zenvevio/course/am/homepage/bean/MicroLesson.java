/*
 * Holds one home module: a more-link, a module name, a show flag and a list of item records, each
 * with hour, cover, link, name and video count. toString output nests each item's own toString.
 * The fields carry no access modifier, so classes in the same package can read and write them
 * directly without the accessors.
 */
package com.zenvevio.course.am.homepage.bean;

import java.util.List;

public class MicroLesson {
    String moreLink;
    String moduleName;
    List<MicroLessonItemInfo> detailList;
    boolean show;

    public String getMoreLink() {
        return moreLink;
    }

    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }

    public List<MicroLessonItemInfo> getDetailList() {
        return detailList;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setDetailList(List<MicroLessonItemInfo> detailList) {
        this.detailList = detailList;
    }


    public static class MicroLessonItemInfo {
        String courseHour;
        String coverImageUrl;
        String link;
        String name;
        /**
         * courseHour and videoCount are both Strings, so any numeric use needs parsing, and a
         * missing value is null rather than 0.
         */
        String videoCount;

        public String getCourseHour() {
            return courseHour;
        }

        public void setCourseHour(String courseHour) {
            this.courseHour = courseHour;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVideoCount() {
            return videoCount;
        }

        public void setVideoCount(String videoCount) {
            this.videoCount = videoCount;
        }

        @Override
        public String toString() {
            return "MicroLessonItemInfo{" +
                    "courseHour='" + courseHour + '\'' +
                    ", coverImageUrl='" + coverImageUrl + '\'' +
                    ", link='" + link + '\'' +
                    ", name='" + name + '\'' +
                    ", videoCount='" + videoCount + '\'' +
                    '}';
        }
    }

    /**
     * detailList is appended through List.toString, which calls each item's toString, and null
     * fields print as the word null inside quotes. For example, an item with name A and all else
     * null prints as MicroLessonItemInfo{courseHour='null', coverImageUrl='null', link='null',
     * name='A', videoCount='null'}.
     */
    @Override
    public String toString() {
        return "MicroLesson{" +
                "moreLink='" + moreLink + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", detailList=" + detailList +
                ", show=" + show +
                '}';
    }
}
