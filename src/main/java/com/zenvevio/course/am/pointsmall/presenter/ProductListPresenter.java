/*
 * Entry point a list screen calls to request points-mall products.
 */
package com.zenvevio.course.am.pointsmall.presenter;

import android.content.Context;

import java.util.HashMap;

public interface ProductListPresenter {
    void productList(Context context, HashMap<String, Object> MapData);
}
