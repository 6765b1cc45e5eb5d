/*
 * Shows the answer sheet for one homework, keyed by the id read from the launching intent.
 * onCreate sets up the loading layout and two five-column grids, then asks the presenter for data
 * with a one-entry map that onReload sends again. The presenter answers through showContent or
 * onFail. showContent shows the empty view when there is no data, jumps to the report screen when
 * the state is 3, and otherwise fills the choice and other sections and stores the sheet, name and
 * subject. A tap on a grid cell or on the see-detail text opens the correction detail screen with
 * that stored data and a question index.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.SheetChooseAdapter;
import com.zenvevio.course.am.afterwork.bean.HomeWorkRefreshBean;
import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.course.am.afterwork.presenter.AnswerOverviewPresenterImpl;
import com.zenvevio.course.am.afterwork.view.AnswerOverviewView;
import com.zenvevio.course.am.afterwork.workdetail.WorkCorrectDetailActivity;
import com.zenvevio.course.am.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkAnswerOverviewActivity extends BaseMvpActivity<AnswerOverviewPresenterImpl>
        implements LoadingLayout.onReloadListener, AnswerOverviewView {
    /**
     * Intent key for the homework id; enter writes it and onCreate reads it back.
     */
    public static final String EXTRA_ID = "homeworkId";

    @BindView(R.id.rv_choose_list)
    RecyclerView rvChooseList;
    @BindView(R.id.rv_other_list)
    RecyclerView rvOtherList;
    @BindView(R.id.tv_choose_num)
    TextView tvChooseNum;
    @BindView(R.id.tv_other_num)
    TextView tvOtherNum;
    @BindView(R.id.ll_choose_wrap)
    View llChooseWrap;
    @BindView(R.id.ll_other_wrap)
    View llOtherWrap;
    @BindView(R.id.tv_subject_title)
    TextView tvSubjectTitle;
    @BindView(R.id.tv_see_detail)
    TextView tvSeeDetail;
    @BindView(R.id.view_choose)
    View viewChoose;
    @BindView(R.id.view_other)
    View viewOther;

    /**
     * Two instances of the same adapter type, one per grid; both start with empty lists and are
     * refilled by showContent.
     */
    private SheetChooseAdapter answerAdapter;
    private SheetChooseAdapter otherDoneAdapter;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Request parameters built once in onCreate and reused unchanged by onReload.
     */
    private HashMap<String, Object> map;
    private String homeworkId;

    /**
     * Latest sheet from showContent. The click handlers read this field, nameStr and subjectStr at
     * tap time, so all three stay null until content has arrived.
     */
    private SheetResultBean sheetResultBean;
    private String nameStr;
    private String subjectStr;
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_SUBJECT = "subject";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves homeworkId null, and that null is what the request map carries.
        homeworkId = getIntent().getStringExtra(EXTRA_ID);
        initToolbarBack(toolbar, "答题卡");
        LoadingConfig loadingConfig = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_after_work)
                .builder();
        loadLayout.setLoadingConfig(loadingConfig);
        // Reload requests from the loading layout come back to onReload on this activity.
        loadLayout.setOnReloadListener(this);
        // 0: loading
        loadLayout.setStatus(0);
        // The grids and adapters must exist before the request goes out, because the response
        // fills them.
        initRecyclerView();
        map = new HashMap<>();
        map.put("homeworkId", homeworkId);
        presenter.getData(map);
    }

    @Override
    protected AnswerOverviewPresenterImpl createPresenter() {
        return new AnswerOverviewPresenterImpl(this);
    }

    private void initRecyclerView() {
        // Left padding shared by both grids: the screen width minus 264 dp, split six ways. For
        // example, a 1080 px screen at 3 px per dp gives (1080 - 792) / 6 = 48 px. A screen
        // narrower than 264 dp gives a negative value.
        int space = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 264)) / 6;
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 5);
        rvChooseList.setLayoutManager(layoutManager1);

        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 5);
        rvOtherList.setLayoutManager(layoutManager2);

        answerAdapter = new SheetChooseAdapter(this, new ArrayList<SheetResultBean.SheetUnitBean>());
        rvChooseList.setPadding(space, 0, 0, 0);
        rvChooseList.setAdapter(answerAdapter);

        otherDoneAdapter = new SheetChooseAdapter(this, new ArrayList<SheetResultBean.SheetUnitBean>());
        rvOtherList.setAdapter(otherDoneAdapter);
        rvOtherList.setPadding(space, 0, 0, 0);

        answerAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder viewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int position, int viewType) {
                // The detail screen gets the tapped bean's own index, not the adapter position.
                SheetResultBean.SheetUnitBean sheetUnitBean = (SheetResultBean.SheetUnitBean) baseRecyclerAdapter.getmDatas().get(position);
                WorkCorrectDetailActivity.enter(WorkAnswerOverviewActivity.this, homeworkId, sheetResultBean, nameStr, subjectStr, sheetUnitBean.getIndex());
            }
        });

        // Same handler as the choice grid: both open the detail screen at the tapped question's
        // index.
        otherDoneAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder viewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int position, int viewType) {
                SheetResultBean.SheetUnitBean sheetUnitBean = (SheetResultBean.SheetUnitBean) baseRecyclerAdapter.getmDatas().get(position);
                WorkCorrectDetailActivity.enter(WorkAnswerOverviewActivity.this, homeworkId, sheetResultBean, nameStr, subjectStr, sheetUnitBean.getIndex());
            }
        });
    }

    @Override
    public void onReload() {
        // Resends the request built in onCreate; nothing here resets the loading layout's status.
        presenter.getData(map);
    }

    @Override
    public void showContent(SheetResultBean data) {
        if (data == null) {
            // 1: empty
            loadLayout.setStatus(1);
            return;
        } else if (data.getState() == 3){
            RxBus.getInstance().send(new HomeWorkRefreshBean());
            WorkReportActivity.enter(this, homeworkId);
            finish();
        } else {
            sheetResultBean = data;
            // 2: content
            loadLayout.setStatus(2);
            // A missing choice set and an empty one are treated alike, and the header, grid and
            // divider are all hidden.
            if (sheetResultBean.getChoiceSet() == null || ListUtils.isEmpty(sheetResultBean.getChoiceSet().getSet())) {
                llChooseWrap.setVisibility(View.GONE);
                rvChooseList.setVisibility(View.GONE);
                viewChoose.setVisibility(View.GONE);
            } else {
                llChooseWrap.setVisibility(View.VISIBLE);
                rvChooseList.setVisibility(View.VISIBLE);
                viewChoose.setVisibility(View.VISIBLE);

                // For a set of 10 with a finished count of 7, this reads 共10题，正确7题. Here the
                // finished count is labeled as correct, while the other set below labels it as
                // completed.
                String chooseText = "共" + sheetResultBean.getChoiceSet().getSet().size() + "题，正确" +
                        sheetResultBean.getChoiceSet().getFinishedCount() + "题";
                tvChooseNum.setText(chooseText);
                answerAdapter.clearAddDatas(sheetResultBean.getChoiceSet().getSet());
            }
            if (sheetResultBean.getOtherSet() == null || ListUtils.isEmpty(sheetResultBean.getOtherSet().getSet())) {
                llOtherWrap.setVisibility(View.GONE);
                viewOther.setVisibility(View.GONE);
            } else {
                llOtherWrap.setVisibility(View.VISIBLE);
                viewOther.setVisibility(View.VISIBLE);
                String otherText = "共" + sheetResultBean.getOtherSet().getSet().size() + "题，已完成" +
                        sheetResultBean.getOtherSet().getFinishedCount() + "题";
                tvOtherNum.setText(otherText);
                otherDoneAdapter.clearAddDatas(sheetResultBean.getOtherSet().getSet());
            }
            // See-detail appears only after content arrives, and onFail hides it again.
            tvSeeDetail.setVisibility(View.VISIBLE);
            nameStr = sheetResultBean.getHomeworkName();
            subjectStr = sheetResultBean.getSubjectName();
            // A null name or subject prints as the word null in this title.
            tvSubjectTitle.setText("※ " + subjectStr + "：" + nameStr);
        }
    }

    @Override
    public void onFail(String error) {
        // The response can arrive after the activity is destroyed; returning early keeps it from
        // touching views.
        if (isDestroyed()) {
            return;
        }
        // View fields can be null once the bindings are released, hence the checks.
        if (loadLayout != null) {
            // -1: error
            loadLayout.setStatus(-1);
        }
        if (tvSeeDetail != null) {
            tvSeeDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the screen with only the homework id; name and subject are filled later from the
     * response.
     */
    public static void enter(Context context, String id) {
        Intent intent = new Intent(context, WorkAnswerOverviewActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_answer_overview;
    }

    @OnClick(R.id.tv_see_detail)
    public void onViewClicked(View view) {
        // Opens the detail screen at index 0 with whatever sheet, name and subject the last
        // showContent stored.
        WorkCorrectDetailActivity.enter(this, homeworkId, sheetResultBean, nameStr, subjectStr, 0);
    }
}
