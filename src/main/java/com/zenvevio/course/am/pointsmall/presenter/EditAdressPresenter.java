/*
 * Presenter contract to load the address list, delete an address, and run a purchase check and
 * then a purchase.
 */
package com.zenvevio.course.am.pointsmall.presenter;

public interface EditAdressPresenter {
    public void getDetail();
    public void  deleteAdress(String orderid);
    public void pursecheck(String consigneeId, String  quantity);
    public void purse(String id, String proId, String consigneeAddressId);

}
