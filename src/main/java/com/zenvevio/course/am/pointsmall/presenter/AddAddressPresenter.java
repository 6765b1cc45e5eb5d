/*
 * Entry points a screen calls to add or modify an address, passing the request fields as a map.
 */
package com.zenvevio.course.am.pointsmall.presenter;

import android.content.Context;

import java.util.HashMap;

public interface AddAddressPresenter {
    void addAddress(Context context,HashMap<String,Object> map);
    void modifyAddress(Context context,HashMap<String,Object> map);
}
