/*
 * Presenter for a product detail screen. It loads a product's detail and runs a purchase check and
 * a purchase through a GetPointDetailImp, with this object as callback. Each request shows
 * progress first. The detail and failure callbacks update the view before hiding progress, while
 * the three purchase callbacks hide progress first and then notify the view. The purchase uses a
 * Context passed in by its caller; the other two requests use the one stored at construction.
 */
package com.zenvevio.course.am.pointsmall.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;
import com.zenvevio.course.am.pointsmall.model.GetPointDetailModel;
import com.zenvevio.course.am.pointsmall.model.imp.GetPointDetailImp;
import com.zenvevio.course.am.pointsmall.model.listener.GetPointDetailListener;
import com.zenvevio.course.am.pointsmall.presenter.GetPointPresenter;
import com.zenvevio.course.am.pointsmall.view.GetPointDetailView;

/**
 * 获取商品详情
 */
public class GetPointImp  implements GetPointPresenter, GetPointDetailListener {
    private Context mcontext;
    private GetPointDetailModel mGetDetailModelImp;
    private GetPointDetailView mGetDetailView;
    /**
     * Builds its own GetPointDetailImp; the view passed here gets every callback.
     */
    public GetPointImp(Context mcontext, GetPointDetailView mGetDetailView) {
        this.mcontext = mcontext;
        this.mGetDetailView = mGetDetailView;
        this.mGetDetailModelImp = new GetPointDetailImp();
    }

    @Override
    public void onComplected(ProductDetailBean result) {
        mGetDetailView.updateView(result);
        mGetDetailView.hideProgress();
    }

    @Override
    public void onFailed(String msg) {
        mGetDetailView.showMessage(msg);
        mGetDetailView.hideProgress();
    }

    @Override
    public void getDetail(String mproId) {
        mGetDetailView.showProgress();
        mGetDetailModelImp.getDetail(mcontext,mproId,this);
    }
    @Override
    public void pursecheckSuccess() {
        mGetDetailView.hideProgress();
        mGetDetailView.pursecheckSuccess();
    }

    @Override
    public void pursecheck(String consigneeId, String quantity) {
        mGetDetailView.showProgress();
        mGetDetailModelImp.pursecheck(mcontext,consigneeId,quantity,this);
    }

    @Override
    public void purseSuccess(String msg) {
        mGetDetailView.hideProgress();
        mGetDetailView.purseSuccess(msg);
    }

    @Override
    public void purseFail(String msg) {
        mGetDetailView.hideProgress();
        mGetDetailView.purseFail(msg);
    }
    @Override
    public void purse(Context mcontxt, String id, String proId, String consigneeAddressId) {
        mGetDetailView.showProgress();
        mGetDetailModelImp.purse(mcontxt,id,proId,consigneeAddressId,this);
    }
}
