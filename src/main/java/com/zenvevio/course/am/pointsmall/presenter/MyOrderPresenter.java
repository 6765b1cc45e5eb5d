/*
 * Entry point an order screen calls to request its order list.
 */
package com.zenvevio.course.am.pointsmall.presenter;

import android.content.Context;

import java.util.HashMap;

public interface MyOrderPresenter {
    void orderList(Context context, HashMap<String, Object> MapData);
}
