/*
 * Adds a knowledge-point query for mistakes to the common data-loading contract and reports
 * through the same CallBackDataListener.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import java.util.HashMap;

public interface WrongModel extends CommonModel {
    void wrongKonwledges(Context ctx, HashMap<String, Object> param, CallBackDataListener listener);
}
