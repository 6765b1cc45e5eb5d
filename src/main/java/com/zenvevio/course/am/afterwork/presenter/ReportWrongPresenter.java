/*
 * Contract for three requests that each take a context and a parameter map: reportDetail,
 * wrongDetail and wrongRemove.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import java.util.HashMap;

public interface ReportWrongPresenter {

    void reportDetail(Context context, HashMap<String, Object> parameter);

    void wrongDetail(Context context, HashMap<String, Object> parameter);

    void wrongRemove(Context context, HashMap<String, Object> parameter);

}
