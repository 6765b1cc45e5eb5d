/*
 * Shows the packages on sale. onCreate puts a SetMealListFragment into fl_set_meal, then starts a
 * SetMealRequest whose listener hands the answer to that fragment. The fragment and the request
 * are kept in fields so the callback can reach the fragment and onDestroy can cancel the request.
 */
package com.zenvevio.course.am.usercenter;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.usercenter.bean.SetMealPackageDataBean;
import com.zenvevio.course.am.usercenter.network.SetMealRequest;
import com.zenvevio.course.am.usercenter.network.SetMealResponseListener;

/**
 * 套餐包: the packages on sale, in a SetMealListFragment (opened by studyrecord's lesson plans and the task
 * centre's set-meal task).
 */
public class SetMealPackageActivity extends BaseActivity {
    private Toolbar toolbar;
    private SetMealListFragment fragment;
    private SetMealRequest request;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_meal_package;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        initToolbarBack(toolbar, "套餐包");
        fragment = SetMealListFragment.getInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_set_meal, fragment).commit();
        request = new SetMealRequest(new SetMealResponseListener(this) {
            @Override
            public void onFinalDataSuccess(SetMealPackageDataBean data) {
                // A null answer or a null product list leaves the fragment unchanged instead of
                // passing it nothing.
                if (data != null && data.productList != null) {
                    fragment.setData(data);
                }
            }
        }, this);
        request.requestAsyn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request; request is assigned in onCreate, so this depends on
        // onCreate having run to its end.
        request.cancelRequest();
    }
}
