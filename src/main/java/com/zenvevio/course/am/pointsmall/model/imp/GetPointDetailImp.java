/*
 * Implements GetPointDetailModel by handing each request to NetworkWrapperAppLib with an RxJava
 * Subscriber and turning the reply into listener calls. In every method a response code of "1"
 * counts as success. Any other code sends the server message to a failure callback, and a
 * transport error sends a fixed network-error text to onFailed. A null response and stream
 * completion produce no callback at all.
 */
package com.zenvevio.course.am.pointsmall.model.imp;

import android.content.Context;

import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.pointsmall.bean.AddAdressBean;
import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;
import com.zenvevio.course.am.pointsmall.model.GetPointDetailModel;
import com.zenvevio.course.am.pointsmall.model.listener.GetPointDetailListener;

import rx.Subscriber;

public class GetPointDetailImp implements GetPointDetailModel {
    @Override
    public void getDetail(Context mcontxt, String proId, final GetPointDetailListener listener) {
        // A successful reply passes the whole ProductDetailBean to onComplected for display.
        NetworkWrapperAppLib.pointdetail(mcontxt, proId, new Subscriber<ProductDetailBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                // Transport errors share one fixed message and carry no detail from the Throwable.
                listener.onFailed("网络出现了异常");

            }

            @Override
            public void onNext(ProductDetailBean productDetailBean) {
                if (productDetailBean != null) {
                    String code = productDetailBean.getCode();

                    if ("1".equals(code)) {
                        listener.onComplected(productDetailBean);
                    } else {
                        listener.onFailed(productDetailBean.getMessage());
                    }

                }
            }
        });
    }

    @Override
    public void pursecheck(Context mcontxt, String id, String count, final GetPointDetailListener listener) {

        // The check reply uses AddAdressBean, which carries only a code and message here, so
        // success passes nothing on.
        NetworkWrapperAppLib.pursecheck(mcontxt, id, count, new Subscriber<AddAdressBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                // Here a transport error goes to onFailed while a server rejection goes to
                // purseFail, so the listener must handle both for this call.
                listener.onFailed("网络出现了异常");

            }

            @Override
            public void onNext(AddAdressBean productDetailBean) {
                if (productDetailBean != null) {
                    String code = productDetailBean.getCode();

                    if ("1".equals(code)) {
                        listener.pursecheckSuccess();
                    } else {
                        listener.purseFail(productDetailBean.getMessage());
                    }

                }
            }
        });
    }

    @Override
    public void purse(Context mcontxt, String id, String count, String consigneeAddressId, final GetPointDetailListener listener) {

        // Places the purchase for the given product, count and delivery address id.
        NetworkWrapperAppLib.purse(mcontxt, id, count, consigneeAddressId, new Subscriber<AddAdressBean>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                listener.onFailed("网络出现了异常");

            }

            @Override
            public void onNext(AddAdressBean productDetailBean) {
                if (productDetailBean != null) {
                    String code = productDetailBean.getCode();

                    if ("1".equals(code)) {
                        // On success the server message is forwarded, so the caller can show it as
                        // confirmation.
                        listener.purseSuccess(productDetailBean.getMessage());
                    } else {
                        listener.purseFail(productDetailBean.getMessage());
                    }

                }
            }
        });
    }
}
