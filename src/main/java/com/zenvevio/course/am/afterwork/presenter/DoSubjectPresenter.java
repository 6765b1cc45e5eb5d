/*
 * Presenter contract: getData(Context) starts loading the subject list for its view.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

public interface DoSubjectPresenter {

     void getData(Context context);

}
