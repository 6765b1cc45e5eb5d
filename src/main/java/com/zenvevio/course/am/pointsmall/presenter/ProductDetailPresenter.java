/*
 * Actions the detail screen triggers: load detail, run the pre-purchase check and make the
 * purchase.
 */
package com.zenvevio.course.am.pointsmall.presenter;

import android.content.Context;

import java.util.HashMap;

public interface ProductDetailPresenter {
    void pointDetail(Context context, HashMap<String, Object> MapData);

    void purseCheck(Context context, HashMap<String, Object> MapData);

    void purse(Context context, HashMap<String, Object> MapData);
}
