/*
 * Declares fetching address details and deleting an address, each reporting through a listener,
 * with delete taking a parameter map.
 */
package com.zenvevio.course.am.pointsmall.model;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.model.listener.EditAddressListener;

import java.util.HashMap;

public interface EditAddressModel {
    void getDetail(Context context, EditAddressListener listener);
    void deleteAddress(Context context,  HashMap<String, Object> param, EditAddressListener listener);
}
