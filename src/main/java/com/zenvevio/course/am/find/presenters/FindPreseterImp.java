/*
 * Connects a FindView to a FindModelmp and acts as the model's listener, so each model callback is
 * forwarded to the matching view method. The presenter keeps no state beyond these two references,
 * and every request passes this object as the listener.
 */
package com.zenvevio.course.am.find.presenters;

import android.content.Context;

import com.zenvevio.course.am.find.model.FindModel;
import com.zenvevio.course.am.find.model.FindModelmp;
import com.zenvevio.course.am.find.model.OnLoadListener;
import com.zenvevio.course.am.find.view.FindView;
import com.zenvevio.lib.signal.bean.find.FindContentBean;
import com.zenvevio.lib.signal.bean.find.HeadCommonBean;

public class FindPreseterImp implements FindPresenter,OnLoadListener {
    private FindView mFindView;
    private FindModel mFindModel;
    public FindPreseterImp(FindView mFindView) {
        this.mFindView=mFindView;
        mFindModel=new FindModelmp();
    }

    @Override
    public void loadData(Context mcontext,boolean isFirtLoad) {
        // Progress is requested before the model call, with the first-load flag passed through
        // unchanged; loadContent has no such step.
        mFindView.showProgress(isFirtLoad);
        mFindModel.loadData(mcontext,isFirtLoad,this);
    }

    @Override
    public void onSuccess(HeadCommonBean detailBean) {
        mFindView.LoadedData(detailBean);
    }

    @Override
    public void OnFail(String msg) {
        // Failure messages, whether server text or the fixed network message, reach the view only
        // through hideProgress.
        mFindView.hideProgress(msg);
    }

    @Override
    public void loadContent(Context context, String cid, int pageNo) {
        mFindModel.loadContent(context,cid,pageNo,this);
    }

    @Override
    public void onContentSuccess(FindContentBean contentBean) {
        mFindView.LoadContent(contentBean);
    }

    @Override

    public void onLoadError() {
        mFindView.onLoadError();
    }

    @Override
    public void onSuccessTest(HeadCommonBean detailBean) {
        mFindView.onSuccessTest(detailBean);
    }
}
