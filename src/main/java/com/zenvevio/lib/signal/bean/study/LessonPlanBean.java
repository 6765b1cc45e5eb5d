/*
 * Three levels of nesting: BaseBean's type argument is a DataBean with the plan's teacher, seller,
 * planned and used minutes and course time. Its ItemPageBean holds one page of PlanItemListBean
 * entries, each with a name, content and minutes.
 */
package com.zenvevio.lib.signal.bean.study;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.List;

/**
 * 课程规划 (NetworkWrapper.courseplan): the plan of a subject and one page of its lessons.
 */
public class LessonPlanBean extends BaseBean<LessonPlanBean.DataBean> {
    public static class DataBean {
        private String teaName;
        private String sellerName;
        /**
         * Minutes arrive as text, as does usedMins, so any sum on them needs parsing first; a
         * value that isn't a number makes Integer.parseInt throw.
         */
        private String planMins;
        private String usedMins;
        private long courseAt;
        private ItemPageBean itemPage;

        public String getTeaName() {
            return teaName;
        }

        public String getSellerName() {
            return sellerName;
        }

        public String getPlanMins() {
            return planMins;
        }

        public String getUsedMins() {
            return usedMins;
        }

        public long getCourseAt() {
            return courseAt;
        }

        public ItemPageBean getItemPage() {
            return itemPage;
        }

        public static class ItemPageBean {
            private int pageNo;
            /**
             * The page count is named totalPage here, unlike pageCount in the other page beans.
             */
            private int totalPage;
            private List<PlanItemListBean> planItemList;

            public int getPageNo() {
                return pageNo;
            }

            public int getTotalPage() {
                return totalPage;
            }

            /**
             * Returns the list itself, not a copy, so changes made by a caller show in the bean.
             */
            public List<PlanItemListBean> getPlanItemList() {
                return planItemList;
            }

            public static class PlanItemListBean {
                private String itemName;
                private String itemContent;
                /**
                 * Also text, so parse before adding lesson minutes together.
                 */
                private String lessonMins;

                public String getItemName() {
                    return itemName;
                }

                public String getItemContent() {
                    return itemContent;
                }

                public String getLessonMins() {
                    return lessonMins;
                }
            }
        }
    }
}
