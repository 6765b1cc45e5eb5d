/*
 * Serves two address screens from one object. The EditAddressModel methods call
 * NetworkWrapperAppLib to fetch the address list or delete an address, and the EditAdressModel
 * methods adapt EditAdressListener onto those same calls. The exchange methods build a request map
 * with purchase and hand it to a new ProductModelImp, translating its callbacks back through
 * purchaseListener. No state is kept between calls, so the methods may be called in any order.
 */
package com.zenvevio.course.am.pointsmall.model.imp;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;
import com.zenvevio.course.am.pointsmall.model.EditAddressModel;
import com.zenvevio.course.am.pointsmall.model.EditAdressModel;
import com.zenvevio.course.am.pointsmall.model.listener.EditAdressListener;
import com.zenvevio.course.am.pointsmall.model.listener.ProductDetailListener;
import com.zenvevio.course.am.pointsmall.model.listener.EditAddressListener;

import java.util.ArrayList;
import java.util.HashMap;

public class EditAddressImp implements EditAddressModel, EditAdressModel {
    @Override
    public void getDetail(Context context, final EditAddressListener listener) {
        // Success forwards the list as returned; the server message is dropped.
        NetworkWrapperAppLib.getAddress(new ApiCallBack<ArrayList<EditAddressBean>>() {
            @Override
            public void onSuccess(ArrayList<EditAddressBean> editAddressBeans, String message) {
                listener.onSuccess(editAddressBeans);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void deleteAddress(Context context, HashMap<String,Object> map, final EditAddressListener listener) {
        // A successful delete reports the server message through showOperationMsg and never calls
        // onSuccess, so nothing here fetches the list again.
        NetworkWrapperAppLib.deleteAddress(map, new ApiCallBack() {
            @Override
            public void onSuccess(Object o, String message) {
                listener.showOperationMsg(message);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /*
     * The older address screen's model (EditAdressModel, NewAddressListActivity): the same list and delete, and the
     * points exchange to the chosen address through the mall's model (ProductModelImp).
     */

    @Override
    public void getDetail(Context mcontxt, final EditAdressListener listener) {
        // The anonymous EditAddressListener selects the network overload above, so this delegates
        // instead of recursing; each callback is renamed onto the older listener.
        getDetail(mcontxt, new EditAddressListener() {
            @Override
            public void onSuccess(ArrayList<EditAddressBean> beans) {
                listener.onSuccessed(beans);
            }

            @Override
            public void showOperationMsg(String message) {
                listener.showOpertionMsg(message);
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(msg);
            }
        });
    }

    @Override
    public void deleteAdress(Context mcontxt, String adressId, final EditAdressListener listener) {
        // Wraps the id under the key "id", in the map shape deleteAddress sends. onSuccess below
        // stays empty because deleteAddress reports only through showOperationMsg and onFailed.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", adressId);
        deleteAddress(mcontxt, map, new EditAddressListener() {
            @Override
            public void onSuccess(ArrayList<EditAddressBean> beans) {
            }

            @Override
            public void showOperationMsg(String message) {
                listener.showOpertionMsg(message);
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(msg);
            }
        });
    }

    /**
     * Called as (product id, count): EditAdressImp passes the screen's proId and procount.
     */
    @Override
    public void pursecheck(Context mcontxt, String proId, String count, final EditAdressListener listener) {
        // Passing null as the address makes the check map carry only commodityId and count.
        new ProductModelImp().purseCheck(mcontxt, purchase(proId, count, null), purchaseListener(listener));
    }

    /**
     * Called as (product id, count, address id): EditAdressImp passes proId, procount and the chosen address.
     */
    @Override
    public void purse(Context mcontxt, String proId, String count, String addressId, final EditAdressListener listener) {
        // Sends the same map plus consigneeAddressId; a null addressId leaves that key out, as in
        // the check.
        new ProductModelImp().purse(mcontxt, purchase(proId, count, addressId), purchaseListener(listener));
    }

    /**
     * Builds the exchange request. For example, ("12", "2", null) gives {commodityId=12, count=2},
     * and ("12", "2", "7") also adds consigneeAddressId=7. Values are stored as given, with count
     * kept as a String and nothing checked.
     */
    private static HashMap<String, Object> purchase(String proId, String count, String addressId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("commodityId", proId);
        map.put("count", count);
        if (addressId != null) {
            map.put("consigneeAddressId", addressId);
        }
        return map;
    }

    private static ProductDetailListener purchaseListener(final EditAdressListener listener) {
        return new ProductDetailListener() {
            // Ignored because detail results have no counterpart on EditAdressListener, so
            // anything ProductModelImp reports through these two never reaches the screen.
            @Override
            public void detailSuccess(ProductDetailBean productDetailBean) {
            }

            @Override
            public void detailFail(String message) {
            }

            @Override
            public void purseCheckSuccess() {
                listener.pursecheckSuccess();
            }

            @Override
            public void purseSuccess(String message) {
                listener.purseSuccess(message);
            }

            // pursecheck and purse share this adapter, so purseFail alone does not say which of
            // the two calls failed.
            @Override
            public void purseFail(String message) {
                listener.purseFail(message);
            }
        };
    }
}
