/*
 * Contract for loading homework data and releasing the presenter's references afterwards.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import java.util.HashMap;

public interface HomeWorkPresenter {

    void getData(Context context, HashMap<String, Object> pams);

    void onDestroy();

}
