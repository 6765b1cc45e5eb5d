/*
 * Contract for a presenter with two parameter-map requests: getData and getKnowledges.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import java.util.HashMap;

public interface WrongPresenter {

    void getData(Context context,HashMap<String,Object> paramsMap);

    void getKnowledges(Context context,HashMap<String,Object> paramsMap);

}
