/*
 * Requests one page of subjects by id and type, using the given page number and page size.
 */
package com.zenvevio.course.am.qusetionBank.model;

import android.content.Context;

public interface SubjectListModel {
    void getSubjectList(Context mContext,SubjectListListener listener,int phaseSubjectId, int subjectType, int pagenumber, int pagesize);
}
