/*
 * ActiveAndroid row holding one history item as text with its time; DbUtils.getHistory returns all
 * rows sorted by time, highest first.
 */
package com.zenvevio.course.am.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "HistoryRecord")
public class HistoryRecord extends Model {
    @Column(name = "histroyitem")
    public String histroyitem;

    /**
     * Kept as String, so that ordering compares text, not numbers.
     */
    @Column(name = "time")
    public String time;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("HistoryRecord{");
        sb.append("histroyitem='").append(histroyitem).append('\'');
        sb.append(", time='").append(time).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
