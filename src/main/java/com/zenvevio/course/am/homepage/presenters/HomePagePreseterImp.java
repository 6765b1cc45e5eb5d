/*
 * Connects the home page view to the model. loadData shows progress, then asks the model to load
 * with this presenter as its listener. Success is forwarded to LoadedData, and failure goes to
 * hideProgress with the message.
 */
package com.zenvevio.course.am.homepage.presenters;

import android.content.Context;

import com.zenvevio.course.am.homepage.bean.HomePageBean;
import com.zenvevio.course.am.homepage.model.HomePageModel;
import com.zenvevio.course.am.homepage.model.HomePageModelmp;
import com.zenvevio.course.am.homepage.model.OnLoadListener;
import com.zenvevio.course.am.homepage.view.HomePageView;

public class HomePagePreseterImp implements HomePagePresenter, OnLoadListener {

    private HomePageModel mHomeModel;
    private HomePageView mHomeView;
    public HomePagePreseterImp(HomePageView mhomeView) {
        this.mHomeView=mhomeView;
        mHomeModel = new HomePageModelmp();
    }

    @Override
    public void loadData(Context mcontext, boolean isFirstLoad) {
        mHomeView.showProgress(isFirstLoad);
        mHomeModel.loadData(mcontext, isFirstLoad, this);
    }

    @Override
    public void onSuccess(HomePageBean detailBean) {
        mHomeView.LoadedData(detailBean);
    }

    @Override
    public void OnFail(String str) {
        mHomeView.hideProgress(str);
    }
}
