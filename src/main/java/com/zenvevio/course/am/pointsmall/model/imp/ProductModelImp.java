/*
 * Implements each data operation by passing the caller's context and parameter map to the matching
 * NetworkWrapperAppLib call with an anonymous ApiCallBack. That callback turns the network outcome
 * into a listener call: success passes the parsed bean or the message on, and failure passes only
 * the message text, dropping the error code. purseCheck and purse share ProductDetailListener with
 * pointDetail, and both report failure through purseFail. onFinish is empty in every callback, so
 * nothing runs here after either outcome.
 */
package com.zenvevio.course.am.pointsmall.model.imp;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.pointsmall.bean.ProductBean;
import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;
import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;
import com.zenvevio.course.am.pointsmall.model.ProductModel;
import com.zenvevio.course.am.pointsmall.model.listener.ProductDetailListener;
import com.zenvevio.course.am.pointsmall.model.listener.ProductListListener;
import com.zenvevio.course.am.pointsmall.model.listener.ProductOrderListener;

import java.util.HashMap;

public class ProductModelImp implements ProductModel {
    //积分商品列表
    @Override
    public void productList(Context context, HashMap<String, Object> MapData, final ProductListListener productListListener) {
        // The listener is captured by the anonymous callback, which is why the parameter is
        // declared final.
        NetworkWrapperAppLib.productList(context, MapData, new ApiCallBack<ProductBean>() {
            @Override
            public void onSuccess(ProductBean model, String message) {
                productListListener.productListSuccess(model);
            }

            @Override
            public void onFailure(String errCode, String message) {
                // Only message reaches the listener; errCode is not passed on, so callers cannot
                // tell failures apart by code.
                productListListener.productListFail(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //积分商品详情
    @Override
    public void pointDetail(Context context, HashMap<String, Object> MapData, final ProductDetailListener productDetailListener) {
        NetworkWrapperAppLib.pointDetail(context, MapData, new ApiCallBack<ProductDetailBean>() {
            @Override
            public void onSuccess(ProductDetailBean model, String message) {
                productDetailListener.detailSuccess(model);
            }

            @Override
            public void onFailure(String errCode, String message) {
                productDetailListener.detailFail(message);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //购买前检测
    @Override
    public void purseCheck(Context context, HashMap<String, Object> MapData, final ProductDetailListener productDetailListener) {
        // A raw ApiCallBack is used, so the response body arrives as Object and is ignored; only
        // the fact of success is reported.
        NetworkWrapperAppLib.purseCheck(context, MapData, new ApiCallBack() {
            @Override
            public void onSuccess(Object model, String message) {
                productDetailListener.purseCheckSuccess();
            }

            @Override
            public void onFailure(String errCode, String message) {
                // A failed check and a failed purchase both arrive at purseFail, so the listener
                // cannot tell from the call alone which step failed.
                productDetailListener.purseFail(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    //购买
    @Override
    public void purse(Context context, HashMap<String, Object> MapData, final ProductDetailListener productDetailListener) {
        NetworkWrapperAppLib.purse(context, MapData, new ApiCallBack() {
            @Override
            public void onSuccess(Object model, String message) {
                // Unlike purseCheckSuccess, a successful purchase hands the server message on;
                // model is ignored.
                productDetailListener.purseSuccess(message);
            }

            @Override
            public void onFailure(String errCode, String message) {
                productDetailListener.purseFail(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    //我的订单
    @Override
    public void orderList(Context context, HashMap<String, Object> MapData, final ProductOrderListener productOrderListener) {
        // Results go to ProductOrderListener rather than ProductDetailListener, so an order screen
        // needs only the two order callbacks.
        NetworkWrapperAppLib.orderList(context, MapData, new ApiCallBack<ProductOrderBean>() {
            @Override
            public void onSuccess(ProductOrderBean model, String message) {
                productOrderListener.orderSuccess(model);
            }

            @Override
            public void onFailure(String errCode, String message) {
                productOrderListener.orderFail(message);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
