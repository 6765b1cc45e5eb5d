/*
 * Presenter contract to load a product's detail and run a purchase check and a purchase; purse
 * takes its own Context.
 */
package com.zenvevio.course.am.pointsmall.presenter;

import android.content.Context;

public interface GetPointPresenter {
    public void getDetail(String mproId);
    public void pursecheck(String consigneeId, String  quantity);
     public void purse(Context mcontxt,String id, String proId, String consigneeAddressId);

}
