/*
 * Links an order view to the data layer. orderList passes the request to a ProductModelImp that
 * the presenter builds itself, handing itself in as the listener. The two listener callbacks
 * forward the bean or the message straight to the view. Unlike the detail presenter, it neither
 * shows nor hides a progress indicator.
 */
package com.zenvevio.course.am.pointsmall.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;
import com.zenvevio.course.am.pointsmall.model.ProductModel;
import com.zenvevio.course.am.pointsmall.model.imp.ProductModelImp;
import com.zenvevio.course.am.pointsmall.model.listener.ProductOrderListener;
import com.zenvevio.course.am.pointsmall.presenter.MyOrderPresenter;
import com.zenvevio.course.am.pointsmall.view.MyOrderView;

import java.util.HashMap;

public class MyOrderPresenterImp implements MyOrderPresenter, ProductOrderListener {
    private ProductModel model;
    private MyOrderView view;

    public MyOrderPresenterImp(MyOrderView view) {
        this.view = view;
        model = new ProductModelImp();
    }

    @Override
    public void orderList(Context context, HashMap<String, Object> MapData) {
        model.orderList(context, MapData, this);
    }


    @Override
    public void orderSuccess(ProductOrderBean productOrderBean) {
        view.orderSuccess(productOrderBean);
    }

    @Override
    public void orderFail(String message) {
        view.orderFail(message);
    }
}
