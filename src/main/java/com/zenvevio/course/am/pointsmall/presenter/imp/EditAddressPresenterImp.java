/*
 * Connects the address list screen to EditAddressImp and acts as its own model listener. Loading
 * and deleting both show progress before calling the model. A loaded list goes to updateView,
 * while a delete's server message and any error text both go to showMessage, and every path hides
 * progress. Nothing here reloads the list after a delete; to show the removal, the screen calls
 * getDetail again.
 */
package com.zenvevio.course.am.pointsmall.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.course.am.pointsmall.model.EditAddressModel;
import com.zenvevio.course.am.pointsmall.model.imp.EditAddressImp;
import com.zenvevio.course.am.pointsmall.model.listener.EditAddressListener;
import com.zenvevio.course.am.pointsmall.presenter.EditAddressPresenter;
import com.zenvevio.course.am.pointsmall.view.EditAddressView;

import java.util.ArrayList;
import java.util.HashMap;

public class EditAddressPresenterImp implements EditAddressPresenter,EditAddressListener {
    private EditAddressView view;
    private EditAddressModel model;

    public EditAddressPresenterImp(EditAddressView view) {
        this.view = view;
        this.model = new EditAddressImp();
    }

    @Override
    public void onSuccess(ArrayList<EditAddressBean> beans) {
        view.updateView(beans);
        view.hiddenProgress();
    }



    @Override
    public void onFailed(String msg) {
        view.showMessage(msg);
        view.hiddenProgress();
    }

    @Override
    public void getDetail(Context context) {
        view.showProgress();
        model.getDetail(context, this);
    }

    @Override
    public void showOperationMsg(String message) {
        view.showMessage(message);
        view.hiddenProgress();
    }

    @Override
    public void deleteAddress(Context context, HashMap<String,Object> map) {
        view.showProgress();
        // The map is passed through unchanged; EditAddressImp sends it as the delete request.
        model.deleteAddress(context, map,this);
    }
}
