/*
 * Holds a title string, a list of content lines and a list of buttons, where each button has a
 * title, a link and an int click type. Both lists are typed as ArrayList rather than List, so any
 * value set must be an ArrayList. They are null until set, and the getters return the stored
 * instances, so edits made through them change this object.
 */
package com.zenvevio.course.am.homepage.bean;

import java.util.ArrayList;

public class PadBean {

    private String titleArea;
    private ArrayList<String> contentArea;
    private ArrayList<BtnAreaBean> btnArea;

    public String getTitleArea() {
        return titleArea;
    }

    public void setTitleArea(String titleArea) {
        this.titleArea = titleArea;
    }

    public ArrayList<String> getContentArea() {
        return contentArea;
    }

    public void setContentArea(ArrayList<String> contentArea) {
        this.contentArea = contentArea;
    }

    public ArrayList<BtnAreaBean> getBtnArea() {
        return btnArea;
    }

    public void setBtnArea(ArrayList<BtnAreaBean> btnArea) {
        this.btnArea = btnArea;
    }

    public static class BtnAreaBean {

        private String title;
        private String linkUrl;
        /**
         * Reads 0 when absent. This class attaches no meaning to any value, so any dispatch on it
         * happens in the code that reads the button.
         */
        private int clickType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getClickType() {
            return clickType;
        }

        public void setClickType(int clickType) {
            this.clickType = clickType;
        }
    }


}
