/*
 * Declares the product detail screen's calls: loading one product, checking a purchase quantity
 * and placing the purchase, all reporting to a GetPointDetailListener.
 */
package com.zenvevio.course.am.pointsmall.model;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.model.listener.GetPointDetailListener;

public interface GetPointDetailModel {
    void getDetail(Context mcontxt, String proId, GetPointDetailListener listener);
    void purse(Context mcontxt, String id, String count, String consigneeAddressId,  GetPointDetailListener listener);
    void pursecheck(Context mcontxt, String id, String count,  GetPointDetailListener listener);
}
