/*
 * Presenter between the address form view and the address model. Each request shows the view's
 * progress, then hands the stored Context, the arguments and this object as callback to an
 * AddAddressImp. Each callback updates the view, with either the result string or the failure
 * message, and only then hides progress. Progress is hidden only in these two callbacks, so it
 * stays visible until the model answers.
 */
package com.zenvevio.course.am.pointsmall.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.model.AddAdressModel;
import com.zenvevio.course.am.pointsmall.model.imp.AddAddressImp;
import com.zenvevio.course.am.pointsmall.model.listener.AdressAdressListener;
import com.zenvevio.course.am.pointsmall.presenter.AddAdressPresenter;
import com.zenvevio.course.am.pointsmall.view.AddAdressView;

/**
 * 地址管理
 */
public class AddAdressImp implements AddAdressPresenter, AdressAdressListener {
    private Context mcontext;
    private AddAdressView maddressView;
    private AddAdressModel maddressImp;
    /**
     * Builds its own model instance; the view given here receives every callback.
     */
    public AddAdressImp(Context mcontext, AddAdressView mGetDetailView) {
        this.mcontext = mcontext;
        this.maddressView = mGetDetailView;
        this.maddressImp = new AddAddressImp();
    }

    @Override
    public void onSuccessed(String result) {
        maddressView.updateView(result);
        maddressView.hiddenProgress();
    }

    @Override
    public void onFailed(String msg) {
        maddressView.showMessage(msg);
        maddressView.hiddenProgress();
    }
    @Override
    public void AddAdress(String userid, String address, String aid, String gid, String nownumber, String mAddressId, String tag) {
        maddressView.showProgress();
        maddressImp.AddAdress(mcontext,userid,address,aid,gid,nownumber,mAddressId,tag,this);

    }

    @Override
    public void ModifyAdress(String checkAddressId, String userid, String address, String aid, String gid, String nownumber, String mAddressId, String tag) {
        maddressView.showProgress();
        maddressImp.ModifyAdress(mcontext,checkAddressId,userid,address,aid,gid,nownumber,mAddressId,tag,this);
    }
}
