/*
 * Lists weekly recommended learning documents for a grade in a two-column grid with
 * pull-to-refresh and paged load-more. The grade code comes from the launching intent and is sent
 * with every presenter request. pageNo is the state shared by the listeners and both presenter
 * callbacks: refresh resets it to 1, load-more raises it, and a failure on a later page lowers it
 * again. Tapping an item opens its document in LearnDataWebActivity, first sending the user to
 * LoginActivity when no user record is stored.
 */
package com.zenvevio.course.am.mock.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.CommonUtils;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.mock.bean.LearnDataRecommendBean;
import com.zenvevio.course.am.mock.presenter.LearnDataRecommendPresenter;
import com.zenvevio.course.am.mock.ui.adapter.LearnDataRecommendOnlyAdapter;
import com.zenvevio.course.am.mock.ui.view.LearnDataRecommendView;

public class LearnDataRecommendActivity extends BaseMvpActivity<LearnDataRecommendPresenter> implements LearnDataRecommendView {

    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;

    /**
     * Intent extra key for the grade code; a missing extra leaves gradeCode null, and null is
     * still sent to the presenter.
     */
    public static final String INTENT_GRADE = "intent_grade";
    /**
     * Page number of the most recent request, starting at 1.
     */
    private int pageNo = 1;
    private String gradeCode;
    private LearnDataRecommendOnlyAdapter itemAdapter;
    /**
     * Request code that lets onActivityResult recognise the return from the login screen.
     */
    private final int REQ_CODE_MORE = 4995;
    /**
     * Item tapped last, kept so its document can still be opened once the login screen returns.
     */
    private LearnDataRecommendBean.WeekRecommendsBean.ListBean clickRecommendsBean = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_learn_data_recommend;
    }

    @Override
    protected LearnDataRecommendPresenter createPresenter() {
        return new LearnDataRecommendPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "每周推荐");
        CommonUtils.setTitleCenter(toolbar);

        gradeCode = getIntent().getStringExtra(INTENT_GRADE);

        itemAdapter = new LearnDataRecommendOnlyAdapter(this, null);
        rvItem.setLayoutManager(new GridLayoutManager(this, 2));
        rvItem.setAdapter(itemAdapter);
        itemAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void itemOnClickListener(BaseViewHolder viewHolder, BaseRecyclerAdapter adapter, int position, long itemId) {
                // Saved before the login check so toRecommendsContent can read it in either
                // branch.
                LearnDataRecommendActivity.this.clickRecommendsBean = itemAdapter.getmDatas().get(position);
                if (UserInfoDaoHelper.get() == null) {
                    startActivityForResult(new Intent(LearnDataRecommendActivity.this, LoginActivity.class), REQ_CODE_MORE);
                } else {
                    toRecommendsContent();
                }
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request; a failed load-more rolls it back in
                // getRecommendDataFail.
                presenter.getRecommendData(++pageNo, gradeCode);
            }
        });
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                presenter.getRecommendData(pageNo, gradeCode);
            }
        });
        presenter.getRecommendData(pageNo, gradeCode);
    }

    private void toRecommendsContent() {
        // Covers onActivityResult arriving when no item has been tapped yet.
        if (clickRecommendsBean == null) {
            return;
        }
        LearnDataWebActivity.enter(this, clickRecommendsBean.getLearnDocUrl(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login with this request code goes on to the saved item; a cancelled
        // login leaves the user on the list.
        if (requestCode == REQ_CODE_MORE && resultCode == RESULT_OK) {
            toRecommendsContent();
        }
    }

    @Override
    public void getRecommendDataSuccess(LearnDataRecommendBean mData) {
        // A missing body is reported through the fail path as a no-data toast, which also
        // finishes the refresh or load-more indicator.
        if (mData.getWeekRecommends() == null || mData.getWeekRecommends().getList() == null) {
            getRecommendDataFail("暂无数据");
            return;
        }
        // A first-page response replaces the list and any later page is appended: after a refresh
        // pageNo is 1 and the grid shows only the new items, while a load-more that raised pageNo
        // to 2 adds its items below.
        if (pageNo == 1) {
            smartLayout.finishRefresh();
            itemAdapter.clearAddDatas(mData.getWeekRecommends().getList());
        } else {
            // An empty later page finishes load-more with the no-more-data state instead of the
            // normal finish.
            if (mData.getWeekRecommends().getList().size() <= 0) {
                smartLayout.finishLoadMoreWithNoMoreData();
            } else {
                smartLayout.finishLoadMore();
            }

            itemAdapter.addDatas(mData.getWeekRecommends().getList());
        }
    }

    @Override
    public void getRecommendDataFail(String msg) {
        // Failures show a toast and finish the refresh or load-more indicator.
        smartLayout.finishRefresh();
        smartLayout.finishLoadMore();
        // Undoes the increment made by load-more: a failed request for page 3 leaves pageNo at 2,
        // so the next load-more asks for page 3 again; page 1 is never lowered.
        if (pageNo > 1) pageNo--;
        ToastUtil.showShortToast(msg);
    }
}
