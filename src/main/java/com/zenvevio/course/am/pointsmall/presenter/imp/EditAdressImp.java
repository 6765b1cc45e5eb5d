/*
 * Presenter between the address list view and the edit-address model. Each request (load the list,
 * delete, purchase check, purchase) first shows progress, then calls an EditAddressImp with the
 * stored Context and this object as callback. Every callback passes its outcome to the view and
 * then hides progress. Progress therefore stays up from each request until the model calls back.
 */
package com.zenvevio.course.am.pointsmall.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;

import java.util.ArrayList;
import com.zenvevio.course.am.pointsmall.model.EditAdressModel;
import com.zenvevio.course.am.pointsmall.model.imp.EditAddressImp;
import com.zenvevio.course.am.pointsmall.model.listener.EditAdressListener;
import com.zenvevio.course.am.pointsmall.presenter.EditAdressPresenter;
import com.zenvevio.course.am.pointsmall.view.EditAdressView;

/**
 * 地址管理
 */
public class EditAdressImp implements EditAdressPresenter, EditAdressListener {
    private Context mcontext;
    private EditAdressView maddressView;
    private EditAdressModel maddressImp;
    /**
     * Creates its own model; the Context and view given here are used for every request and
     * callback.
     */
    public EditAdressImp(Context mcontext, EditAdressView mGetDetailView) {
        this.mcontext = mcontext;
        this.maddressView = mGetDetailView;
        this.maddressImp = new EditAddressImp();
    }

    @Override
    public void onSuccessed(ArrayList<EditAddressBean> result) {
        // The list is shown before progress is hidden; every callback in this class uses the same
        // order.
        maddressView.updateView(result);
        maddressView.hiddenProgress();
    }

    @Override
    public void onFailed(String msg) {
        maddressView.showMessage(msg);
        maddressView.hiddenProgress();
    }

    @Override
    public void getDetail() {
        maddressView.showProgress();
        maddressImp.getDetail(mcontext,this);
    }
    @Override
    public void showOpertionMsg(String msg) {
        maddressView.showMessage(msg);
        maddressView.hiddenProgress();
    }

    @Override
    public void deleteAdress(String uid) {
        maddressView.showProgress();
        maddressImp.deleteAdress(mcontext,uid,this);
    }

    @Override
    public void pursecheck(String consigneeId, String quantity) {
        maddressView.showProgress();
        maddressImp.pursecheck(mcontext,consigneeId,quantity,this);
    }

    @Override
    public void pursecheckSuccess() {
        maddressView.pursecheckSuccess();
        maddressView.hiddenProgress();
    }

    @Override
    public void purse(String id, String proId, String consigneeAddressId) {
        maddressView.showProgress();
        maddressImp.purse(mcontext,id,proId,consigneeAddressId,this);
    }

    @Override
    public void purseSuccess(String msg) {
        maddressView.purseSuccess(msg);
        maddressView.hiddenProgress();
    }
    @Override
    public void purseFail(String msg) {
        maddressView.purseFail(msg);
        maddressView.hiddenProgress();
    }
}
