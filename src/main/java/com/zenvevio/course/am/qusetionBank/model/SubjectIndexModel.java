/*
 * Starts the subject index request and reports the result to the listener.
 */
package com.zenvevio.course.am.qusetionBank.model;

import android.content.Context;

public interface SubjectIndexModel {
    void subjectIndex(Context mContext, SubjectIndexListener listener);
}
