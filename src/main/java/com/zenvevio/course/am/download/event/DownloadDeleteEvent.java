/*
 * Carries the lesson records whose download cache should be removed; infoBeans stays null until
 * setInfoBeans is called.
 */
package com.zenvevio.course.am.download.event;

import com.zenvevio.course.am.db.bean.LessonInfoBean;

import java.util.List;

/**
 * 删除下载缓存
 */

public class DownloadDeleteEvent {
    private List<LessonInfoBean> infoBeans;

    public List<LessonInfoBean> getInfoBeans() {
        return infoBeans;
    }

    public void setInfoBeans(List<LessonInfoBean> infoBeans) {
        this.infoBeans = infoBeans;
    }
}
