/*
 * Fragment that shows a header banner above a three-column grid of subject modules, with the grid
 * filtered by the selected phase. onActivityCreated builds the header and adapter and then asks
 * DoTopicPresenterImpl for data, and the presenter answers through showContent or onFail.
 * showContent fills two parallel lists, phase names and PhaseInfoBean entries, and sets
 * selectPosition to the phase being shown. showDialog and the grid click handler read those lists
 * at that index. Every navigation target except the phase dialog first checks for a stored user
 * and sends the user to LoginActivity when there is none.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.afterwork.SubjectSummaryActivity;
import com.zenvevio.course.am.afterwork.WrongActivity;
import com.zenvevio.course.am.afterwork.adapter.SubjectItemDecoration;
import com.zenvevio.course.am.afterwork.adapter.SubjectListAdapter;
import com.zenvevio.course.am.afterwork.bean.PhaseInfoBean;
import com.zenvevio.course.am.afterwork.bean.SubjectModuleBean;
import com.zenvevio.course.am.afterwork.bean.TopicShowIndexBean;
import com.zenvevio.course.am.afterwork.presenter.DoTopicPresenterImpl;
import com.zenvevio.course.am.afterwork.view.DoTopicView;
import com.zenvevio.course.am.afterwork.widget.StepChooseDialog;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.login.LoginActivity;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DoTopicView so the presenter can push results back here, and implements the reload
 * and refresh listeners so both retry paths refetch the data.
 */
public class DoTopicFragment extends BaseButterKnifeFragment implements LoadingLayout.onReloadListener, SwipeRefreshLayout.OnRefreshListener, DoTopicView {
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    private SubjectListAdapter adapter;

    /**
     * Index-aligned with phaseList. Both are rebuilt on each showContent and stay null when the
     * response has no phase info.
     */
    private List<PhaseInfoBean> phaseInfoBeanList;
    private List<String> phaseList;
    @BindView(R.id.load_layout)
    LoadingLayout loadingLayout;
    private DoTopicPresenterImpl doTopicPresenter;
    private GridLayoutManager layoutManager;

    /**
     * Header views, assigned only in setHeaderView. setHeadData writes to them, so the header must
     * be built before any presenter callback arrives.
     */
    private TextView tvWorkStatus;
    private ImageView ivBg;
    private TextView tvDoneNum;


    private ImageView ivWork;
    private SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.tv_phase)
    TextView tvPhase;
    /**
     * Re-read from DbUtils on each click, so a login made since the last click is picked up.
     */
    private UserTable user;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_do_topic;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoadingConfig config = new LoadingConfig.Builder().builder();

        loadingLayout.setLoadingConfig(config);
        loadingLayout.setOnReloadListener(this);
        // Status codes used in this class: 0 while the first load runs, 2 when content arrives, 1
        // when the response is null, and -1 on failure.
        loadingLayout.setStatus(0);

        layoutManager = new GridLayoutManager(getContext(), 3);

        // Position 0 is the header and spans all 3 columns. Every subject cell takes one column,
        // so subjects lay out three per row below the banner.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? layoutManager.getSpanCount() : 1;
            }
        });

        superrecyclerView.setLayoutManager(layoutManager);
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        // Kept so showContent and onFail can stop the pull-to-refresh spinner.
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        superrecyclerView.setRefreshListener(this);

        adapter = new SubjectListAdapter(getContext(), new ArrayList<>());
        // setHeaderView also binds the header field views, so it has to run before getData at the
        // end of this method.
        adapter.setHeaderView(setHeaderView());
        superrecyclerView.setAdapter(adapter);

        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {//做题二级页面
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int itemViewType) {
                // Opens the subject summary for the tapped module. The phase sent along is taken
                // from phaseInfoBeanList at selectPosition, the index set by showContent or
                // showDialog.
                user = DbUtils.getUser();
                if (user != null) {
                    AgentConstant.onEvent("5_sy_st_ydl");
                    Intent intent = new Intent();
                    intent.setClass(getContext(), SubjectSummaryActivity.class);
                    intent.putExtra("summary_subjectName", ((SubjectModuleBean) adapter.getmDatas().get(position)).getSubject());
                    intent.putExtra("summary_phase", phaseInfoBeanList.get(selectPosition).getPhase());
                    startActivity(intent);

                } else {
                    AgentConstant.onEvent("5_sy_tcdlk");
                    AgentConstant.onEvent("5_sy_st_wdl");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("path", "首页-做题-科目-确定");
                    startActivity(intent);
                }
            }
        });

        // Gap between cells. Example: a 1080 px wide screen at 3x density gives 306 dp = 918 px,
        // and (1080 − 918) / 8 = 20 px.
        int space = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 306)) / 8;
        superrecyclerView.addItemDecoration(new SubjectItemDecoration(space));

        // Result is delivered asynchronously to showContent or onFail on this fragment.
        doTopicPresenter = new DoTopicPresenterImpl(this);
        doTopicPresenter.getData(getContext());
    }


    /**
     * 头部上面的View
     */
    private View setHeaderView() {
        // Inflated against the recycler without attaching, so the layout params fit the recycler's
        // parent type while the adapter owns placement.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_subject_header, superrecyclerView, false);

        tvWorkStatus = (TextView) headerView.findViewById(R.id.tv_work_status);
        ivBg = (ImageView) headerView.findViewById(R.id.iv_bg);
        tvDoneNum = (TextView) headerView.findViewById(R.id.tv_done_num);
        ivWork = (ImageView) headerView.findViewById(R.id.iv_work);
        // The whole header opens the homework screen for a signed-in user; otherwise it opens
        // login and passes a path string to LoginActivity.
        headerView.findViewById(R.id.head_wrap).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        user = DbUtils.getUser();
                        if (user != null) {
                            Intent intent = new Intent(getContext(), AfterWorkActivity.class);
                            startActivity(intent);
                        } else {
                            AgentConstant.onEvent("5_sy_tcdlk");
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.putExtra("path", "首页-做题-作业-确定");
                            startActivity(intent);
                        }
                    }
                }
        );
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
        // Banner keeps a 360:153 aspect ratio. A 1080 px screen gives a height of 1080 × 153 / 360
        // = 459 px.
        layoutParams.height = screenWidth * 153 / 360;
        layoutParams.width = screenWidth;

        return headerView;
    }

    /**
     * Loads the banner with the default drawable as placeholder and crossfades it in. An empty
     * status text is replaced by a fixed "no pending homework" message.
     */
    private void setHeadData(String imgsrc, String tvWorkstatus, String tvDoneNum) {
        Glide.with(getContext()).load(ImagePrexUtil.ImageUrl(imgsrc)).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                placeholder(R.drawable.pic_homework_banner).
                transform(new CenterCrop()).
                transition(DrawableTransitionOptions.withCrossFade()).
                into(ivBg);

        if (!TextUtils.isEmpty(tvWorkstatus)) {
            tvWorkStatus.setText(tvWorkstatus);
        } else {
            tvWorkStatus.setText("暂无待完成作业");
        }
        setHasDoneNumStr(tvDoneNum);

    }

    private void setHasDoneNumStr(String tvDoneNum) {
        // Null or empty input clears the label, so a stale count from another phase never stays
        // visible.
        if (!TextUtils.isEmpty(tvDoneNum))
            this.tvDoneNum.setText(tvDoneNum);
        else
            this.tvDoneNum.setText("");
    }


    /**
     * Retry from the error layout takes the same path as a swipe refresh.
     */
    @Override
    public void onReload() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        doTopicPresenter.getData(getContext());
    }

    @Override
    public void showContent(TopicShowIndexBean topicShowIndexBean) {
        // Stops the spinner before any branch, so it ends whether or not data came back.
        swipeToRefresh.setRefreshing(false);

        if (topicShowIndexBean == null) {
            // On a null response the grid and header keep whatever they showed before.
            loadingLayout.setStatus(1);
        } else {
            loadingLayout.setStatus(2);

            String phaseStr;
            PhaseInfoBean phaseInfoBean = null;
            // Cleared first, so a response without phase info leaves phaseList empty and the phase
            // dialog will not open.
            phaseList = null;
            phaseInfoBeanList = null;
            if (!ListUtils.isEmpty(topicShowIndexBean.getPhaseInfo())) {
                // The label holds the phase currently shown. A non-empty label means a refresh
                // keeps the user's earlier choice instead of jumping back to the server default.
                phaseStr = tvPhase.getText().toString();

                phaseInfoBeanList = topicShowIndexBean.getPhaseInfo();
                PhaseInfoBean phaseInfoBean1;
                phaseList = new ArrayList<>();
                for (int i = 0; i < topicShowIndexBean.getPhaseInfo().size(); i++) {
                    phaseInfoBean1 = topicShowIndexBean.getPhaseInfo().get(i);
                    phaseList.add(phaseInfoBean1.getPhase());
                    // Only the first matching entry is taken; later entries are still added to
                    // phaseList.
                    if (phaseInfoBean == null) {

                        // With an empty label, the server's default phase is shown and matched.
                        // Example: phase "初中" against entries [小学, 初中, 高中] sets selectPosition to
                        // 1.
                        if (StringUtils.isEmpty(phaseStr)) {
                            tvPhase.setText(topicShowIndexBean.getPhase());
                            if (!StringUtils.isEmpty(topicShowIndexBean.getPhase()) && topicShowIndexBean.getPhase() != null && topicShowIndexBean.getPhase().equals(phaseInfoBean1.getPhase())) {
                                phaseInfoBean = phaseInfoBean1;
                                selectPosition = i;
                            }
                        } else if (phaseStr.equals(phaseInfoBean1.getPhase())) {
                            phaseInfoBean = phaseInfoBean1;
                            selectPosition = i;
                        }
                    }
                }
            }
            // When no entry matched, the done count is cleared. selectPosition then keeps its
            // earlier value.
            setHeadData(topicShowIndexBean.getHomePic(), topicShowIndexBean.getHomeWorkStatus(), phaseInfoBean == null ? "" : phaseInfoBean.getHasDoneNumStr());

            // Replaces the grid with the matched phase's subjects, or passes null when nothing
            // matched.
            adapter.clearAddDatas(phaseInfoBean == null ? null : phaseInfoBean.getSubjects());
        }
    }


    @Override
    public void onFail(String error) {
        try {
            swipeToRefresh.setRefreshing(false);
            if (loadingLayout != null) {
                // -1 switches the loading layout to its failure state, from which onReload can
                // retry.
                loadingLayout.setStatus(-1);
            }
            if (swipeToRefresh != null && swipeToRefresh.isRefreshing()) {
                swipeToRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * One handler covers both the phase selector and the wrong-answer book entry.
     */
    @OnClick({R.id.phase_wrap, R.id.tv_wrong})
    public void OnViewOnClicked(View v) {
        switch (v.getId()) {
            case R.id.phase_wrap:
                if (!ListUtils.isEmpty(phaseList)) {
                    AgentConstant.onEvent("5_sy_xd");
                    showDialog();
                }
                break;
            case R.id.tv_wrong:
                user = DbUtils.getUser();
                if (user != null) {
                    AgentConstant.onEvent("5_cuotiben");
                    // The wrong-answer book opens only for a stored user; otherwise login opens
                    // with its own path string.
                    WrongActivity.enter(getContext());
                } else {
                    AgentConstant.onEvent("5_sy_tcdlk");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("path", "首页-做题-错题本-确定");
                    startActivity(intent);
                }
                break;
        }

    }

    /**
     * -1 until showContent matches a phase or the dialog picks one. It is passed to the dialog as
     * the preselected row.
     */
    private int selectPosition = -1;

    public void showDialog() {
        final StepChooseDialog stepChooseDialog = new StepChooseDialog(getContext(), phaseList, selectPosition);
        stepChooseDialog.setOkListener(new StepChooseDialog.OkListenr() {
            @Override
            public void selectIndex(int position) {
                // The chosen index is valid for both phaseList and phaseInfoBeanList because
                // showContent fills them in the same loop.
                selectPosition = position;
                String phaseStr = phaseList.get(position);
                // Any phase other than the two named values logs the third event.
                if ("小学".equals(phaseStr)) {
                    AgentConstant.onEvent("5_sy_xd_xx");
                } else if ("初中".equals(phaseStr)) {
                    AgentConstant.onEvent("5_sy_xd_cz");
                } else {
                    AgentConstant.onEvent("5_sy_xd_gz");
                }
                // Setting the label also makes the next refresh keep this phase through the
                // phaseStr match in showContent.
                tvPhase.setText(phaseStr);
                PhaseInfoBean phaseInfoBean1 = phaseInfoBeanList.get(position);
                setHasDoneNumStr(phaseInfoBean1.getHasDoneNumStr());

                // The grid switches from the already loaded data, with no new request.
                adapter.clearAddDatas(phaseInfoBean1.getSubjects());

                // Dismissed only after the label, count and grid are updated.
                stepChooseDialog.dismiss();
            }
        });
        stepChooseDialog.show();

    }
}
