/*
 * Entry points to load the address list and to delete an address by parameter map.
 */
package com.zenvevio.course.am.pointsmall.presenter;

import android.content.Context;

import java.util.HashMap;

public interface EditAddressPresenter {
    void getDetail(Context context);
    void deleteAddress(Context context, HashMap<String,Object> map);
}
