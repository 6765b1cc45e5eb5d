/*
 * Links a product-list view to the data layer. productList hands the request to a ProductModelImp
 * created in the constructor, passing itself as the listener. The success and failure callbacks
 * pass the bean or the message straight to the view. No progress is shown here, so any loading
 * state belongs to the view.
 */
package com.zenvevio.course.am.pointsmall.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.bean.ProductBean;
import com.zenvevio.course.am.pointsmall.model.ProductModel;
import com.zenvevio.course.am.pointsmall.model.imp.ProductModelImp;
import com.zenvevio.course.am.pointsmall.model.listener.ProductListListener;
import com.zenvevio.course.am.pointsmall.presenter.ProductListPresenter;
import com.zenvevio.course.am.pointsmall.view.ProductListView;

import java.util.HashMap;

public class ProductListPresenterImp implements ProductListPresenter, ProductListListener {
    private ProductModel model;
    private ProductListView view;

    public ProductListPresenterImp(ProductListView view) {
        this.view = view;
        model = new ProductModelImp();
    }

    @Override
    public void productList(Context context, HashMap<String, Object> MapData) {
        model.productList(context, MapData, this);
    }

    @Override
    public void productListSuccess(ProductBean productBean) {
        view.productListSuccess(productBean);
    }

    @Override
    public void productListFail(String message) {
        view.productListFail(message);

    }
}
