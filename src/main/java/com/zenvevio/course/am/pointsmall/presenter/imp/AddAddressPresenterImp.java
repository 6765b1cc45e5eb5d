/*
 * Connects the add and modify address screen to AddAddressImp and acts as its own model listener.
 * Each request first shows progress. The model's reply then passes either the server message to
 * updateView or the error text to showMessage, and both paths hide progress afterwards. The view
 * and the model are fixed in the constructor for the presenter's whole life.
 */
package com.zenvevio.course.am.pointsmall.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.model.AddAddressModel;
import com.zenvevio.course.am.pointsmall.model.imp.AddAddressImp;
import com.zenvevio.course.am.pointsmall.model.listener.AddAddressListener;
import com.zenvevio.course.am.pointsmall.presenter.AddAddressPresenter;
import com.zenvevio.course.am.pointsmall.view.AddAddressView;

import java.util.HashMap;

public class AddAddressPresenterImp implements AddAddressPresenter,AddAddressListener{
    private AddAddressView view;
    private AddAddressModel model;

    public AddAddressPresenterImp(AddAddressView view) {
        this.view = view;
        this.model = new AddAddressImp();
    }

    @Override
    public void addAddress(Context context, HashMap<String,Object> map) {
        // Progress is shown before the request, so the hiddenProgress in either callback always
        // follows it.
        view.showProgress();
        model.addAddress(context, map, this);
    }

    @Override
    public void modifyAddress(Context context, HashMap<String,Object> map) {
        view.showProgress();
        model.modifyAddress(context, map, this);
    }

    @Override
    public void onSuccess(String message) {
        view.updateView(message);
        view.hiddenProgress();
    }

    @Override
    public void onFailed(String msg) {
        view.showMessage(msg);
        view.hiddenProgress();
    }
}
