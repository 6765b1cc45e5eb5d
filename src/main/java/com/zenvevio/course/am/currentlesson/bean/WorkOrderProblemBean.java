/*
 * Two-level model of the online-help problem list loaded by WorkOrderProblemPresenter: each
 * category has a title, a type and items, and each item has its own help texts. Nothing here sets
 * the fields, and the getters return the stored lists themselves, so a caller that changes a list
 * changes this bean.
 */
package com.zenvevio.course.am.currentlesson.bean;

import java.util.ArrayList;

/**
 * A problem category of the in-lesson online help with its items.
 */
public class WorkOrderProblemBean {
    private String problemTitle;
    private String problemType;
    private ArrayList<ProblemItemBean> problemItems;

    public String getProblemTitle() {
        return problemTitle;
    }

    public String getProblemType() {
        return problemType;
    }

    public ArrayList<ProblemItemBean> getProblemItems() {
        return problemItems;
    }

    /**
     * One problem item.
     */
    public static class ProblemItemBean {
        private String itemType;
        private String itemTitle;
        private ArrayList<String> helpItems;

        public String getItemType() {
            return itemType;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public ArrayList<String> getHelpItems() {
            return helpItems;
        }

    }
}
