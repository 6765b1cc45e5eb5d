/*
 * Presenter contract to add or modify an address; arguments are matched by position, because the
 * implementing class gives the parameters different names.
 */
package com.zenvevio.course.am.pointsmall.presenter;

public interface AddAdressPresenter {
    public void AddAdress(String id,String name, String content, String count, String address, String mAddressId, String s);
    public void ModifyAdress(String id,String name, String content, String count, String address, String mAddressId, String s, String mAddressid);

}
