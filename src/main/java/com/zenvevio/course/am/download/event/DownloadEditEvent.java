/*
 * Pairs one lesson record with a selected flag for checkbox changes in the download lists; the
 * fields stay null and false until their setters run.
 */
package com.zenvevio.course.am.download.event;

import com.zenvevio.course.am.db.bean.LessonInfoBean;

/**
 * Desc:通知正在下载和已经下载添加checkbox
 */

public class DownloadEditEvent {

    private LessonInfoBean infoBean;
    private boolean isSelect;


    public LessonInfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(LessonInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
