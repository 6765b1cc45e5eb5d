/*
 * Plain holder for tab bar styling: a holiday flag and a nested MenuInfoBean with a background
 * picture, selected and unselected colors, and selected and unselected icon arrays. Values are
 * stored and returned unchanged, with no parsing or checking, so the colors stay strings and
 * callers must convert them.
 */
package com.zenvevio.course.am.framework.bean;

public class TabIconBean {

    private boolean isHoliday;
    private MenuInfoBean menuInfo;

    /**
     * Getter named isIsHoliday after the field; the flag is false until it is set.
     */
    public boolean isIsHoliday() {
        return isHoliday;
    }

    public void setIsHoliday(boolean isHoliday) {
        this.isHoliday = isHoliday;
    }

    public MenuInfoBean getMenuInfo() {
        return menuInfo;
    }

    public void setMenuInfo(MenuInfoBean menuInfo) {
        this.menuInfo = menuInfo;
    }

    public static class MenuInfoBean {

        private String bgPic;
        private String selectColor;
        private String unSelectColor;
        /**
         * The icon arrays are stored and returned by reference, so a caller that edits a returned
         * array changes the bean's contents.
         */
        private String[] selectIcon;
        private String[] unSelectIcon;

        public String getUnSelectColor() {
            return unSelectColor;
        }

        public void setUnSelectColor(String unSelectColor) {
            this.unSelectColor = unSelectColor;
        }

        public String getSelectColor() {
            return selectColor;
        }

        public void setSelectColor(String selectColor) {
            this.selectColor = selectColor;
        }

        public String getBgPic() {
            return bgPic;
        }

        public void setBgPic(String bgPic) {
            this.bgPic = bgPic;
        }

        public String[] getUnSelectIcon() {
            return unSelectIcon;
        }

        public void setUnSelectIcon(String[] unSelectIcon) {
            this.unSelectIcon = unSelectIcon;
        }

        public String[] getSelectIcon() {
            return selectIcon;
        }

        public void setSelectIcon(String[] selectIcon) {
            this.selectIcon = selectIcon;
        }
    }
}
