/*
 * Callback that receives a lesson record after its download state has changed.
 */
package com.zenvevio.course.am.download.loader;

import com.zenvevio.course.am.db.bean.LessonInfoBean;

public interface IDownloadStateChangeListener {
    void onDownloadStateChange(LessonInfoBean task);
}
