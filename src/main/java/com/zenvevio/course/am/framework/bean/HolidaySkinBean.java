package com.zenvevio.course.am.framework.bean;

import java.util.List;

/**
 * The holiday skin of the tab bar and the home top bar.
 */
public class HolidaySkinBean {
    private boolean showSkin;
    private Sidebar appSidebar;
    private TopBar appTopBar;

    public boolean isShowSkin() {
        return showSkin;
    }

    public Sidebar getAppSidebar() {
        return appSidebar;
    }

    public TopBar getAppTopBar() {
        return appTopBar;
    }

    /**
     * The tab bar: background, tab icons and text colours.
     */
    public static class Sidebar {
        private String bgPic;
        private String selectedColor;
        private String color;
        private List<Bar> barList;

        public String getBgPic() {
            return bgPic;
        }

        public String getSelectedColor() {
            return selectedColor;
        }

        public String getColor() {
            return color;
        }

        public List<Bar> getBarList() {
            return barList;
        }

        /**
         * Icons of one tab.
         */
        public static class Bar {
            private String selected;
            private String normal;

            public String getSelected() {
                return selected;
            }

            public String getNormal() {
                return normal;
            }

        }
    }

    /**
     * The home top bar (posted sticky to HomeFragment).
     */
    public static class TopBar {
        private String textColor;
        private String tipColor;
        private String arrow;
        private String customer;
        private String message;
        private String topPic;
        private String background;

        public String getTextColor() {
            return textColor;
        }

        public String getTipColor() {
            return tipColor;
        }

        public String getArrow() {
            return arrow;
        }

        public String getCustomer() {
            return customer;
        }

        public String getMessage() {
            return message;
        }

        public String getTopPic() {
            return topPic;
        }

        public String getBackground() {
            return background;
        }

    }
}
