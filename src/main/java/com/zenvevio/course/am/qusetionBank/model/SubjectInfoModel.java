/*
 * Fetches one subject's info by id, reporting through a SubjectInfoListener.
 */
package com.zenvevio.course.am.qusetionBank.model;

import android.content.Context;

public interface SubjectInfoModel {
    void getSubjectInfo( Context mContext,SubjectInfoListener listener,int phaseSubjectId);
}
