/*
 * Declares a paged product fetch filtered by group, reporting to a ProductListListener.
 */
package com.zenvevio.course.am.pointsmall.model;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.model.listener.ProductListListener;

public interface ProductListModel {
    void getProductList(Context context, int pageNo, int pageSize, int groupId, ProductListListener listener);
}
