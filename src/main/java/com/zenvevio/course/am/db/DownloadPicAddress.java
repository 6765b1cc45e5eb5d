/*
 * ActiveAndroid row recording, per lesson, a picture's remote url and local path with a
 * modification time; DbUtils reads these rows by lessonId in modify_time order.
 */
package com.zenvevio.course.am.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.zenvevio.course.am.uploadpic.bean.UpAndDownItemView;

@Table(name = "DownloadPics")
public  class DownloadPicAddress  extends Model implements UpAndDownItemView {
    @Column(name = "lessonId")
    public  String lessonId;
    @Column(name = "url")
    public  String url;

    /**
     * With REPLACE on the unique local_path, saving a second row whose path already exists removes
     * the old row and stores the new one instead of failing.
     */
    @Column(unique = true,name = "local_path",onUniqueConflict = Column.ConflictAction.REPLACE)
    public  String local_path;

    @Column(name = "modify_time")
    public  long modify_time;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("DownloadPicAddress{");
        sb.append("lessonId='").append(lessonId).append('\'');
        sb.append(", url='").append(url).append('\'');
        sb.append(", local_path='").append(local_path).append('\'');
        sb.append(", modify_time=").append(modify_time);
        sb.append('}');
        return sb.toString();
    }

    public String getLocal_path() {
        return local_path;
    }
}
