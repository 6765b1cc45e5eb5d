/*
 * Three requests share one ReportWrongListener. Two are detail lookups whose results arrive
 * through onSuccess and onFail, and one is a removal that reports through the remove callbacks.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import java.util.HashMap;

public interface ReportWrongModel {
    void reportDetail(Context ctx, HashMap<String, Object> param, ReportWrongListener listener);
    void wrongDetail(Context ctx, HashMap<String, Object> param, ReportWrongListener listener);
    void removeWrong(Context ctx, HashMap<String, Object> param, ReportWrongListener listener);
}
