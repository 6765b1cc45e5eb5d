/*
 * The DataBean is BaseBean's type argument: it holds this page's number, the page count, the
 * lessons as ReviewListBean items and the subject names to filter by.
 */
package com.zenvevio.lib.signal.bean.lesson;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of ended lessons to review (NetworkWrapperAppLib.reviewlesson,
 * NetworkWrapper.LessonEndList): pageNo and pageCount, the lessons, and the subjects there are to
 * filter by; code "1" is success.
 */
public class ReviewListLessonBean extends BaseBean<ReviewListLessonBean.DataBean> {
    public static class DataBean {
        private int pageNo;
        private int pageCount;
        private List<ReviewListBean> list;
        private ArrayList<String> subjects;

        public int getPageNo() {
            return pageNo;
        }

        public int getPageCount() {
            return pageCount;
        }

        /**
         * Returns the list itself, not a copy; getSubjects does the same.
         */
        public List<ReviewListBean> getList() {
            return list;
        }

        public ArrayList<String> getSubjects() {
            return subjects;
        }
    }
}
