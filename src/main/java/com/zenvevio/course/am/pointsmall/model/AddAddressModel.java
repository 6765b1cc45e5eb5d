/*
 * Declares saving an address, either modifying an existing one or adding a new one, each reporting
 * its outcome through a listener.
 */
package com.zenvevio.course.am.pointsmall.model;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.model.listener.AddAddressListener;

import java.util.HashMap;

public interface AddAddressModel {
    void modifyAddress(Context context, HashMap<String, Object> param, AddAddressListener listener);

    void addAddress(Context context, HashMap<String, Object> param, AddAddressListener listener);

}
