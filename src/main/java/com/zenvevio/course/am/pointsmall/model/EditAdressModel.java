/*
 * Declares the address screen's calls: loading addresses, checking and placing a purchase for a
 * chosen address, and deleting an address. All results go to an EditAdressListener.
 */
package com.zenvevio.course.am.pointsmall.model;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.model.listener.EditAdressListener;

public interface EditAdressModel {
    void getDetail(Context mcontxt, EditAdressListener listener);
    /**
     * Here the address id comes before the product id and count, unlike GetPointDetailModel.purse,
     * which puts it last.
     */
    void purse(Context mcontxt, String consigneeAddressId, String proId, String count,  EditAdressListener listener);
    void pursecheck(Context mcontxt, String proId, String count,  EditAdressListener listener);
    void deleteAdress(Context mcontxt, String adressId,  EditAdressListener listener);
}
