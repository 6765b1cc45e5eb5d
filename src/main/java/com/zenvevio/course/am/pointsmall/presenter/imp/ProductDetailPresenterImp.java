/*
 * Drives the product detail screen. Each of the three requests shows progress, then goes to the
 * ProductModelImp built in the constructor with this object as the listener, and every callback
 * hides progress before updating the view. Detail and purchase failures both end in showMessage,
 * so the view shows the text without knowing which request failed.
 */
package com.zenvevio.course.am.pointsmall.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;
import com.zenvevio.course.am.pointsmall.model.ProductModel;
import com.zenvevio.course.am.pointsmall.model.imp.ProductModelImp;
import com.zenvevio.course.am.pointsmall.model.listener.ProductDetailListener;
import com.zenvevio.course.am.pointsmall.presenter.ProductDetailPresenter;
import com.zenvevio.course.am.pointsmall.view.ProductDetailView;

import java.util.HashMap;

public class ProductDetailPresenterImp implements ProductDetailPresenter, ProductDetailListener {
    private ProductModel model;
    private ProductDetailView view;

    public ProductDetailPresenterImp(ProductDetailView view) {
        this.view = view;
        this.model = new ProductModelImp();
    }

    @Override
    public void pointDetail(Context context, HashMap<String, Object> MapData) {
        view.showProgress();
        model.pointDetail(context, MapData, this);

    }


    @Override
    public void purseCheck(Context context, HashMap<String, Object> MapData) {
        view.showProgress();
        // Uses the same listener as pointDetail; the answer arrives at purseCheckSuccess or
        // purseFail.
        model.purseCheck(context, MapData, this);

    }

    @Override
    public void purse(Context context, HashMap<String, Object> MapData) {
        view.showProgress();
        // Ends in purseSuccess with the server message, or in purseFail with the error message.
        model.purse(context, MapData, this);
    }

    @Override
    public void detailSuccess(ProductDetailBean productDetailBean) {
        view.hideProgress();
        view.detailSuccess(productDetailBean);
    }

    @Override
    public void detailFail(String message) {
        view.hideProgress();
        view.showMessage(message);
    }

    @Override
    public void purseCheckSuccess() {
        view.hideProgress();
        view.purseCheckSuccess();
    }
    @Override
    public void purseSuccess(String message) {
        view.hideProgress();
        view.purseSuccess(message);
    }

    /**
     * Shared by check and purchase failures, so both show the message the same way.
     */
    @Override
    public void purseFail(String message) {
        view.hideProgress();
        view.showMessage(message);
    }
}
