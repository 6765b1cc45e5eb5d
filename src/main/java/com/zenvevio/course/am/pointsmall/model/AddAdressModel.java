/*
 * Declares the calls for creating a new delivery address and for changing an existing one by id;
 * both report the result to an AdressAdressListener.
 */
package com.zenvevio.course.am.pointsmall.model;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.model.listener.AdressAdressListener;

public interface AddAdressModel {
    /**
     * Takes every field of a new address; no id is passed because the address does not exist yet.
     */
    void AddAdress(Context context, String addressee, String mobile, String province, String city, String district, String addressDetail, String postCode, AdressAdressListener listener);
    void  ModifyAdress(Context context, String id,String addressee, String mobile, String province, String city, String district, String addressDetail, String postCode, AdressAdressListener listener);
}
