/*
 * Wraps one list of MasterLessonBean items with plain accessors. The list is null until set, and
 * the getter returns the stored instance.
 */
package com.zenvevio.course.am.homepage.bean;

import com.zenvevio.course.am.publicclass.bean.MasterLessonBean;

import java.util.List;

/***
 * 名师讲堂
 */

public class MasterLesson  {


    private List<MasterLessonBean> list;


    public List<MasterLessonBean> getList() {
        return list;
    }

    public void setList(List<MasterLessonBean> list) {
        this.list = list;
    }

}
