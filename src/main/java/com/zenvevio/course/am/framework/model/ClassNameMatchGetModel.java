/*
 * Model contract for four server requests. The three that take a listener report through
 * ClassNameMatchGetListener, while msgRead reports nothing.
 */
package com.zenvevio.course.am.framework.model;

import android.content.Context;

public interface ClassNameMatchGetModel {
    void getClassNameMatchGet(Context context, ClassNameMatchGetListener listener);

    void getWelPic(Context context,String picSizes, ClassNameMatchGetListener listener);

    void homeTabIcon(Context context, ClassNameMatchGetListener listener);

    void msgRead(Context context, String id);
}
