/*
 * Extends the common data-loading contract with a modify request that reports through
 * HomeWorkListener.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import java.util.HashMap;

public interface HomeWorkModel extends CommonModel {
    void modify(Context context, HashMap<String, Object> param, HomeWorkListener listener);
}
