/*
 * Holds a show flag and the list of grid entries, each with a type, a name, an icon link and a
 * red-tip flag. Only needShowRedTips has a setter, so the red tip can be switched on the client
 * after loading, while every other value stays as received.
 */
package com.zenvevio.course.am.homepage.bean;

import java.util.List;

/**
 * The home grid of entry icons ("diamond kong").
 */
public class KingKong {
    private boolean show;
    private List<DiamondKongInfo> list;

    public boolean isShow() {
        return show;
    }

    public List<DiamondKongInfo> getList() {
        return list;
    }

    /**
     * One entry; type 1 = homework (may show a red tip).
     */
    public static class DiamondKongInfo {
        private int type;
        private String name;
        private String iconLink;
        private boolean needShowRedTips;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getIconLink() {
            return iconLink;
        }

        public boolean isNeedShowRedTips() {
            return needShowRedTips;
        }

        public void setNeedShowRedTips(boolean needShowRedTips) {
            this.needShowRedTips = needShowRedTips;
        }

    }
}
